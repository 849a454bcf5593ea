package unnamed;

import kotlin.Result.Failure;

/**
 * Resumes the continuation with the job's state when notified.
 */
public final class ResumeOnErrorContinuation extends AbstractJobHandle {
    public final AwaitCompletion continuation;

    public ResumeOnErrorContinuation(AwaitCompletion cancellableContinuationImpl) {
        this.continuation = cancellableContinuationImpl;
    }

    @Override
    public final boolean isCompleted() {
        // Always reports not completed.
        return false;
    }

    @Override
    public final void onCancelled(Throwable th) {
        Job2 job = this.job;
        Object state = (job == null ? null : job).getState();
        // A failed state resumes with its cause as a Failure; any other state is unwrapped first.
        if (state instanceof FailedState) {
            Throwable th2 = ((FailedState) state).cause;
            continuation.resumeWith(new Failure(th2));
            return;
        }
        continuation.resumeWith(AdsUtil.unwrapValue(state));
    }
}
