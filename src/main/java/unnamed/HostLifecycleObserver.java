package unnamed;

import android.transition.Transition;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Watches the window of a TaskWaitFragment: when the window is destroyed, a transition listener
 * that still waits to start the fragment's task is taken off the transition.
 */
public final class HostLifecycleObserver implements DefaultLifecycleObserver {
    public final TaskWaitFragment fragment;

    public HostLifecycleObserver(TaskWaitFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        owner.getLifecycle().removeObserver(this);
        DispatchingTransitionListener listener = fragment.pendingJob;
        if (listener != null) {
            ((Transition) listener.second).removeListener(listener);
            fragment.pendingJob = null;
        }
    }
}
