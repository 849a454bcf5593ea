/*
 * A ViewModel base that stores the result of NetworkUtils.getInstance() in scope when it is
 * constructed.
 */
package unnamed;

import androidx.lifecycle.ViewModel;

import java.util.Random;

public abstract class BaseViewModel extends ViewModel {
    public final BaseApplication2 scope;

    public BaseViewModel() {
        Random random = BaseApplication2.random;
        this.scope = NetworkUtils.getInstance();
    }
}
