/*
 * FlowProducer bound to an EmitCollector; fuse makes a copy with a new context, capacity and
 * overflow mode but with the same collector and flow.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class ShapeCopyTask extends FlowProducer {
    public final EmitCollector this$0;

    public ShapeCopyTask(EmitCollector emitCollector, Flow flow, CoroutineContext coroutineContext, int capacity, int overflowMode) {
        super(flow, coroutineContext, capacity, overflowMode);
        this.this$0 = emitCollector;
    }

    @Override
    public final FlowProducer fuse(CoroutineContext coroutineContext, int capacity, int overflowMode) {
        return new ShapeCopyTask(this.this$0, this.flow, coroutineContext, capacity, overflowMode);
    }

    @Override
    public final Object flowCollect(FlowCollector emitter, Continuation continuation) {
        // Collection runs a FlowCollectSuspend block through AppLogger.runScoped; a suspended
        // marker is passed up so the caller suspends too, and any other result becomes
        // UnitValue.INSTANCE.
        Object result = AppLogger.runScoped(new FlowCollectSuspend(this, emitter, null), continuation);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return UnitValue.INSTANCE;
    }
}
