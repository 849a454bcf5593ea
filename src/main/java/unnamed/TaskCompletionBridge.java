/*
 * Resumes a suspended coroutine with a Boolean from one of two sources: a toggle callback's value,
 * or a Task's completion, which gives true only when the task succeeded and the coroutine's job is
 * still active.
 */
package unnamed;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import kotlinx.coroutines.CancellableContinuationImpl;

public final class TaskCompletionBridge
        implements BooleanCallback2, OnCompleteListener {

    public final CancellableContinuationImpl continuation;

    public TaskCompletionBridge(CancellableContinuationImpl continuation) {
        this.continuation = continuation;
    }

    @Override
    public void onToggled(boolean isEnabled) {
        this.continuation.resumeWith(isEnabled);
    }

    @Override
    public void onComplete(Task task) {
        CancellableContinuationImpl currentCont = this.continuation;
        // When the job is no longer active, the coroutine gets false instead of the task's
        // outcome.
        if (!AppStorageUtils.isCoroutineActive(currentCont.getContext())) {
            currentCont.resumeWith(Boolean.FALSE);
            return;
        }
        if (task.isSuccessful()) {
            currentCont.resumeWith(Boolean.TRUE);
        } else {
            currentCont.resumeWith(Boolean.FALSE);
        }
    }
}
