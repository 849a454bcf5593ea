/*
 * Holds the state of a suspended collect on SuspendingBlockFlow: the result, the label, and the
 * saved scope, pending flow and collector. On resume, invokeSuspend stores the result, sets the
 * label's high bit and calls flow.collect again with itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.internal.SafeCollector;

public final class FlowCollectContinuation3 extends ContinuationBase {
    public final SuspendingBlockFlow flow;
    public Object result;
    public int label;
    public SafeCollector scope;
    public SuspendingBlockFlow pendingFlow;
    public FlowCollector collector;

    public FlowCollectContinuation3(SuspendingBlockFlow flow, Continuation continuation) {
        super(continuation);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return flow.collect(null, this);
    }
}
