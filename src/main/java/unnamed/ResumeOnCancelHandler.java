/*
 * Cancellation handler that resumes the given continuation with the unit value when cancelled and
 * never reports itself completed.
 */
package unnamed;

import kotlinx.coroutines.CancellableContinuationImpl;

public final class ResumeOnCancelHandler extends AbstractJobHandle {
    public final CancellableContinuationImpl continuation;

    public ResumeOnCancelHandler(CancellableContinuationImpl cancellableContinuation) {
        this.continuation = cancellableContinuation;
    }

    @Override
    public final boolean isCompleted() {
        return false;
    }

    @Override
    public final void onCancelled(Throwable th) {
        this.continuation.resumeWith(UnitValue.INSTANCE);
    }
}
