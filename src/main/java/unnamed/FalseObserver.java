package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import kotlin.Unit;

/**
 * Resumes a waiting block once the live data holds false, and stops observing it then.
 */
public final class FalseObserver implements Observer {
    public final LiveData data;
    public final CancellableWaiter waiter;

    public FalseObserver(LiveData data, CancellableWaiter waiter) {
        this.data = data;
        this.waiter = waiter;
    }

    @Override
    public final void onChanged(Object value) {
        if (Boolean.FALSE.equals(value)) {
            data.removeObserver(this);
            if (waiter.isActive()) {
                waiter.resumeWith(Unit.INSTANCE);
            }
        }
    }
}
