/*
 * Completion handler that resumes a suspended continuation with the final state of its job. A job
 * that completed exceptionally resumes the continuation with a Failure holding its cause. Any
 * other state is passed through AdsUtil.unwrapValue first.
 */
package unnamed;

import kotlin.Result.Failure;
import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.CompletedExceptionally;
import kotlinx.coroutines.JobSupport;

public final class ResumeOnErrorContinuation extends AbstractJobHandle {
    public final CancellableContinuationImpl continuation;

    public ResumeOnErrorContinuation(CancellableContinuationImpl cancellableContinuationImpl) {
        this.continuation = cancellableContinuationImpl;
    }

    @Override
    public final boolean isCompleted() {
        return false;
    }

    @Override
    public final void onCancelled(Throwable th) {
        JobSupport job = this.job;
        Object state = (job == null ? null : job).getState$kotlinx_coroutines_core();
        // The exceptional case is checked first, so the cause is delivered as a failure instead of
        // being unwrapped as a value.
        if (state instanceof CompletedExceptionally) {
            Throwable th2 = ((CompletedExceptionally) state).cause;
            continuation.resumeWith(new Failure(th2));
            return;
        }
        continuation.resumeWith(AdsUtil.unwrapValue(state));
    }
}
