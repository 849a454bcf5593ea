/*
 * Holds the state of a suspended collect on source so it can resume; the fields keep locals alive
 * across the suspension.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class FlowCollectContinuation2 extends ContinuationBase {
    public Object oldState;
    public FlowReceiver collector;
    public ixa flow;
    public ActiveJob job;
    public Object result;
    public int label;
    public FlowSlot slot;
    public final ixa source;

    public FlowCollectContinuation2(ixa source, Continuation continuation2) {
        super(continuation2);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Under the Kotlin state-machine convention, setting the sign bit of label tells collect
        // that this frame is being resumed rather than started fresh.
        this.label |= Integer.MIN_VALUE;
        this.source.collect(null, this);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
