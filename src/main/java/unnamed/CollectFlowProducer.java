/*
 * Flow stage that forwards collection straight to the wrapped flow, and rebuilds itself with a new
 * context and settings when fused.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.FlowCollector;

public final class CollectFlowProducer extends FlowProducer {
    @Override
    public final Object flowCollect(FlowCollector emitter, Continuation continuation) {
        Object objCollect = this.flow.collect(emitter, continuation);
        // The suspension marker is passed through unchanged so that the caller suspends; any
        // completed result is replaced by Unit.
        return objCollect == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect : UnitValue.INSTANCE;
    }

    @Override
    public final BufferedFlow fuse(CoroutineContext coroutineContext, int i, int i2) {
        // Fusion returns a new producer over the same flow and leaves this one unchanged.
        return new CollectFlowProducer(this.flow, coroutineContext, i, i2);
    }

    public CollectFlowProducer(Flow flow, CoroutineContext coroutineContext, int i, int i2) {
        super(flow, coroutineContext, i, i2);
    }
}
