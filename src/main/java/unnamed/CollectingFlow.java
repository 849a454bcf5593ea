/*
 * Wraps a source flow. Each collect call passes the source a SafeFlowCollector that holds this
 * flow, the downstream collector and a fresh value holder primed with NULL_SENTINEL, so every
 * collection starts from that sentinel.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.FlowCollector;

public final class CollectingFlow
implements Flow {
    public final Flow source;

    public CollectingFlow(Flow flow) {
        this.source = flow;
    }

    @Override
    public final Object collect(FlowCollector emitter, Continuation continuation) {
        Object object2;
        ValueHolder2 valueHolder = new ValueHolder2(0);
        valueHolder.value = SystemUtils.NULL_SENTINEL;
        Object object = this.source.collect(new SafeFlowCollector(this, valueHolder, emitter), continuation);
        Object object3 = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the source suspended, the suspension marker is returned so the caller resumes later;
        // otherwise collection finished and the unit value is returned.
        if (object == object3) {
            object2 = object;
        } else {
            object2 = UnitValue.INSTANCE;
        }
        return object2;
    }
}
