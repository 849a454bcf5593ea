package unnamed;

import com.google.android.play.core.listener.StateUpdatedListener;

/**
 * Holds the AppUpdateViewModel it was created with, in a final field.
 */
public final class StateUpdateForwarder implements StateUpdatedListener {
    public final AppUpdateViewModel delegate;

    public StateUpdateForwarder(AppUpdateViewModel delegate) {
        this.delegate = delegate;
    }
}
