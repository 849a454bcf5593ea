/*
 * Cancellable continuation that waits on a Job2 and, when asked for its cancellation cause,
 * prefers the awaited job's own failure to the parent's cause.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class AwaitCompletion extends CancellableContinuationBase {
    public final Job2 deferred;

    public AwaitCompletion(Continuation continuation, Job2 deferred) {
        super(1, continuation);
        this.deferred = deferred;
    }

    @Override // unnamed.CancellableContinuationBase
    public final String label() {
        return "AwaitContinuation";
    }

    @Override // unnamed.CancellableContinuationBase
    public final Throwable resolveException(Job2 parent) {
        Throwable cancellationCause;
        Object state = this.deferred.getState();
        // A completed state carrying an exception wins, then a failed state's cause; the parent
        // job is asked only when neither applies.
        if ((state instanceof CompletionState) && (cancellationCause = ((CompletionState) state).getException()) != null) {
            return cancellationCause;
        }
        if (state instanceof FailedState) {
            return ((FailedState) state).cause;
        }
        return parent.getCancellationCause();
    }
}
