/*
 * Chooses how a fragment's follow-up work starts. When shared-element transitions are requested
 * and the window has an enter transition, run attaches a DispatchingTransitionListener to it and
 * stores the listener in the fragment's pendingJob. Otherwise it launches
 * BackgroundTaskSuspendLambda right away through LifecycleLaunches.launchResumed.
 */
package unnamed;

import android.app.Activity;
import android.transition.Transition;
import android.view.View;
import android.view.Window;

import com.lorsaza.gphone.base.gab.wnd.blBaseGgFrgWnd;

public final class TransitionRunnable implements Runnable {
    public final boolean useSharedElementTransition;
    public final TaskWaitFragment fragment;

    public TransitionRunnable(View entry, boolean useSharedElementTransition,
                              TaskWaitFragment fragment) {
        this.useSharedElementTransition = useSharedElementTransition;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        final TaskWaitFragment fragment = this.fragment;
        if (useSharedElementTransition) {
            Activity activity = fragment.getActivity();
            if (activity != null) {
                // A recreated blBaseGgFrgWnd activity, a missing activity, or a missing window or
                // transition all fall through to the direct launch below.
                if (!(activity instanceof blBaseGgFrgWnd) || !((blBaseGgFrgWnd)activity).IsReCreated()) {
                    Window window = activity.getWindow();
                    if (window != null) {
                        Transition sharedElementTransition = window.getSharedElementEnterTransition();
                        if (sharedElementTransition != null) {
                            final DispatchingTransitionListener dispatchingListener = new DispatchingTransitionListener(fragment, sharedElementTransition);
                            sharedElementTransition.addListener(dispatchingListener);
                            // Returning here starts no task directly; only the listener stored in
                            // pendingJob is left.
                            fragment.pendingJob = dispatchingListener;
                            return;
                        }
                    }
                }
            }
        }
        LifecycleLaunches.launchResumed(fragment, new BackgroundTaskSuspendLambda(fragment, null, 1));
    }
}
