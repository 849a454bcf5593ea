/*
 * Continuation frame that, when resumed, stores the result, sets the high bit of stateBits and
 * re-enters AdRequestUtils.invokeSuspendSafely with itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class ErrorContinuation extends ContinuationBase {
    public int stateBits;
    public Throwable error;
    public Object result;

    public ErrorContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.stateBits |= Integer.MIN_VALUE;
        return AdRequestUtils.invokeSuspendSafely(null, null, null, this);
    }
}
