/*
 * Continuation frame for SafeFlowCollector.emit. When resumed, it records the result, sets the
 * high bit of stateBits and calls emit on target again with a null value and itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class SafeEmitContinuation extends ContinuationBase {
    public final SafeFlowCollector target;
    public SafeFlowCollector collector;
    public int stateBits;
    public Object result;

    public SafeEmitContinuation(SafeFlowCollector collector, Continuation completion) {
        super(completion);
        this.target = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        stateBits |= Integer.MIN_VALUE;
        return target.emit(null, this);
    }
}
