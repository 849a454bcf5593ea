/*
 * Continuation for resuming a CatchingFlow collection. invokeSuspend stores the resumed value,
 * sets the sign bit of label and re-enters collect with a null collector and this continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class FlowCollectContinuation4 extends ContinuationBase {

    public int label;
    public final CatchingFlow flow;
    public FlowCollector pendingCollector;
    public Object savedState;
    public Object result;

    public FlowCollectContinuation4(CatchingFlow catchingFlow, Continuation continuation) {
        super(continuation);
        this.flow = catchingFlow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE;
        return flow.collect(null, this);
    }
}
