/*
 * A lifecycle observer that detaches itself on the first onCreate. It reads the host fragment's
 * lifecycleObserver field, removes that observer from the owner's lifecycle, and clears the field.
 * Any later create event finds null there and skips the removal.
 */
package unnamed;

import android.app.Activity;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

public final class LifecycleDetacher implements DefaultLifecycleObserver {

    public final ActivityResultFragment host;

    public LifecycleDetacher(ActivityResultFragment activityResultFragment) {
        this.host = activityResultFragment;
    }

    @Override
    public final void onCreate(LifecycleOwner lifecycleOwner) {
        ActivityResultFragment _this = this.host;
        LifecycleDetacher lifecycleDetacher = _this.lifecycleObserver;
        if (lifecycleDetacher != null) {
            Lifecycle lifecycle = lifecycleOwner.getLifecycle();
            lifecycle.removeObserver(lifecycleDetacher);
            _this.lifecycleObserver = null;
        }
        if (lifecycleOwner instanceof Activity) {
            Activity activity = (Activity) lifecycleOwner;
        }
    }
}
