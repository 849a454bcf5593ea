/*
 * Suspension state for a flow collect call, keeping the collector, the current flow, the resume
 * label and the last result between suspensions.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class CollectContinuation2 extends ContinuationBase {
    public FlowCollector collector;
    public final FlowCollectWrapper flow;
    public Object result;
    public int label;
    public FlowCollectWrapper currentFlow;

    public CollectContinuation2(FlowCollectWrapper flowCollectWrapper, Continuation continuation) {
        super(continuation);
        this.flow = flowCollectWrapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks this as a resumption, so collect continues from its
        // saved label instead of starting over.
        this.label |= Integer.MIN_VALUE;
        return this.flow.collect(null, this);
    }
}
