package unnamed;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;

/**
 * Holds the AppUpdateViewModel it was created with, in a final field.
 */
public final class StateUpdateForwarder implements InstallStateUpdatedListener {
    public final AppUpdateViewModel delegate;

    public StateUpdateForwarder(AppUpdateViewModel delegate) {
        this.delegate = delegate;
    }

    /** Hands each install state of the update to the view model's observers. */
    @Override
    public void onStateUpdate(InstallState state) {
        delegate.updateInfoLiveData.postValue(state);
    }
}
