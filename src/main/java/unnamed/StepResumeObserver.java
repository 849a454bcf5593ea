package unnamed;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Starts the startup sequence of the window that DispatchLambda set up: on its first resume the
 * current step (1, or the one restored from the saved state) is posted. Later steps are posted by
 * the steps themselves and by the results of the windows they open.
 */
public final class StepResumeObserver implements DefaultLifecycleObserver {
    public final DispatchLambda dispatch;

    public StepResumeObserver(DispatchLambda dispatch) {
        this.dispatch = dispatch;
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        owner.getLifecycle().removeObserver(this);
        AppHostActivity host = (AppHostActivity) dispatch.extra;
        host.postStep(host.step);
    }
}
