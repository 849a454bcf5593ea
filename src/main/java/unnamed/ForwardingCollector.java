package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Hands each value on to the target collector, by kind: 1 wraps a FilterListener, 0 another
 * collector.
 */
public final class ForwardingCollector implements FlowCollector {
    public final int kind;
    public final FlowCollector target;

    public ForwardingCollector(int kind, FlowCollector target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        return target.emit(value, continuation);
    }
}
