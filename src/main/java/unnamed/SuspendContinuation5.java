/*
 * Continuation used by SuspendOwner.suspendFor. On resumption it stores the result, sets the sign
 * bit of label and calls suspendFor again with itself. A suspension marker passes through; any
 * other outcome is wrapped in a ResultWrapper.
 */
package unnamed;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class SuspendContinuation5 extends ContinuationBase {

    public final SuspendOwner owner;
    public Object result;
    public int label;

    public SuspendContinuation5(SuspendOwner owner, ContinuationBase continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks that suspendFor is being re-entered on resumption, not called fresh.
        label = label | Integer.MIN_VALUE;
        final Object outcome = SuspendOwner.suspendFor(this.owner, this);
        if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return outcome;
        }
        return new ResultWrapper(outcome);
    }
}
