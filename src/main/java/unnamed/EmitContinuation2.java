/*
 * Holds the suspended state of SuspendEmitter.emit: label, collector and savedIndex. On resumption
 * it stores the incoming result, sets the label's high bit and calls emit again, passing itself so
 * emit can continue from that saved state.
 */
package unnamed;

import kotlinx.coroutines.flow.FlowCollector;

public final class EmitContinuation2 extends ContinuationBase {
    public int label;

    public Object result;
    public FlowCollector collector;
    public int savedIndex;
    public final SuspendEmitter flow;
    public EmitContinuation2(final SuspendEmitter flow, final CoroutineContinuation continuation) {
        super(continuation);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // high bit marks the call as a resumption
        label |= -2147483648;
        return flow.emit(null, this);
    }
}
