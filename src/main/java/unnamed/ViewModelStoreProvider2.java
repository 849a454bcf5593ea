/*
 * A zero-argument function that returns the ViewModelStore of the owner held in a Lazy. The first
 * call forces the Lazy to produce that owner.
 */
package unnamed;

import kotlin.Lazy;

import androidx.lifecycle.ViewModelStoreOwner;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider2 extends Lambda implements ResultSupplier {
    public final int index;
    public final Lazy lazyOwner;



    public ViewModelStoreProvider2(Lazy lazy, int i) {
        super(0);
        this.index = i;
        this.lazyOwner = lazy;
    }


    @Override
    public final Object invoke() {
        int i = this.index;
        Lazy lazyView = this.lazyOwner;
        // Indexes 0 through 6 and any other value all take the same path, so the index never
        // changes the result.
        switch (i) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            default:
                return ((ViewModelStoreOwner) lazyView.getValue()).getViewModelStore();
        }
    }
}
