/*
 * Routes the end of a transition to one of two owners, chosen by kind. For kind 0 it tells
 * TransitionDialogActivity that the transition finished for its view. For kind 1 it launches
 * BackgroundTaskSuspendLambda on the TaskWaitFragment, then detaches the fragment's pending
 * listener from the transition. Only onTransitionEnd acts; the cancel, pause, resume and start
 * callbacks read kind and return.
 */
package unnamed;

import android.transition.Transition;
import android.view.View;

public final class DispatchingTransitionListener implements Transition.TransitionListener {
    // 0: dialog activity and its view, 1: task wait fragment and its transition
    public final int kind;
    public final Object first;
    public final Object second;
    /**
     * Kind 0 puts the activity in second and the view in first, the reverse of the kind-1
     * constructor, so onTransitionEnd must cast each slot according to kind.
     */
    public DispatchingTransitionListener(TransitionDialogActivity transitionDialogActivity, View view) {
        this.kind = 0;
        this.second = transitionDialogActivity;
        this.first = view;
    }

    private final void clearTransition(Transition transition) {
    }

    private final void resetTransition(Transition transition) {
    }

    private final void finishTransition(Transition transition) {
    }

    private final void pauseTransition(Transition transition) {
    }

    private final void startTransition(Transition transition) {
    }

    private final void cancelTransition(Transition transition) {
    }

    private final void resumeTransition(Transition transition) {
    }

    private final void endTransition(Transition transition) {
    }

    @Override
    public final void onTransitionCancel(Transition transition) {
        int kind = this.kind;
    }

    @Override
    public final void onTransitionEnd(Transition transition) {
        switch (this.kind) {
            case 0:
            TransitionDialogActivity.onTransitionFinished((TransitionDialogActivity) this.second, (View) this.first);
            break;
            // Any kind other than 0 lands here; only the kind-1 constructor puts a
            // TaskWaitFragment in first and a Transition in second to match these casts.
            default: {
                TaskWaitFragment taskWaitFragment = (TaskWaitFragment) this.first;
                LifecycleLaunches.launch(taskWaitFragment, new BackgroundTaskSuspendLambda(taskWaitFragment, null, 0));
                // Whatever listener the fragment stored in pendingJob is removed from this
                // transition and the field is cleared, so that transition stops notifying it.
                DispatchingTransitionListener listener = taskWaitFragment.pendingJob;
                if (listener != null) {
                    ((Transition) this.second).removeListener(listener);
                    taskWaitFragment.pendingJob = null;
                }
                break;
            }
        }
    }

    @Override
    public final void onTransitionPause(Transition transition) {
        int kind = this.kind;
    }

    @Override
    public final void onTransitionResume(Transition transition) {
        int kind = this.kind;
    }

    @Override
    public final void onTransitionStart(Transition transition) {
        int kind = this.kind;
    }
    public DispatchingTransitionListener(TaskWaitFragment taskWaitFragment, Transition transition) {
        this.kind = 1;
        this.first = taskWaitFragment;
        this.second = transition;
    }

}
