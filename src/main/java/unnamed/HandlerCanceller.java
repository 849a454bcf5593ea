package unnamed;

import androidx.fragment.app.FragmentActivity;

/**
 * A window handler whose messages are dropped when the window goes: release() clears the queue
 * and the weak reference.
 */
public abstract class HandlerCanceller extends WeakActivityHandler {
    public HandlerCanceller(BaseWindowActivity activity) {
        super(activity);
    }

    public HandlerCanceller(FragmentActivity activity, boolean addLifecycleCallback) {
        super(activity, addLifecycleCallback);
    }
}
