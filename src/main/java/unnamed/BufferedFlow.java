package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.FlowKt;

/**
 * A flow whose values are produced in a coroutine of its own, with the given context, buffer capacity
 * (-3 no own buffer, -2 the default buffer, 0 or more that many) and overflow mode (1 suspend, 2 drop
 * oldest, 3 drop latest). The producing coroutine and its channel are kotlinx's buffer and flowOn.
 */
public abstract class BufferedFlow implements ScopeFactory {
    public final CoroutineContext context;
    public final int capacity;
    public final int onBufferOverflow;

    public BufferedFlow(CoroutineContext context, int capacity, int onBufferOverflow) {
        this.context = context;
        this.capacity = capacity;
        this.onBufferOverflow = onBufferOverflow;
    }

    /** The same flow with these settings. */
    public abstract BufferedFlow fuse(CoroutineContext context, int capacity, int onBufferOverflow);

    /** Sends this flow's values to the collector, in the producing coroutine. */
    public abstract Object flowCollect(FlowCollector collector, Continuation continuation);

    @Override
    public Flow create(CoroutineContext context, int capacity, int onBufferOverflow) {
        CoroutineContext newContext = context.plus(this.context);
        int newCapacity;
        int newOverflow;
        if (onBufferOverflow != 1) {
            newCapacity = capacity;
            newOverflow = onBufferOverflow;
        } else {
            if (this.capacity == -3) {
                newCapacity = capacity;
            } else if (capacity == -3) {
                newCapacity = this.capacity;
            } else if (this.capacity == -2) {
                newCapacity = capacity;
            } else if (capacity == -2) {
                newCapacity = this.capacity;
            } else {
                int sum = this.capacity + capacity;
                newCapacity = sum >= 0 ? sum : Integer.MAX_VALUE;
            }
            newOverflow = this.onBufferOverflow;
        }
        if (newContext.equals(this.context) && newCapacity == this.capacity && newOverflow == this.onBufferOverflow) {
            return this;
        }
        return fuse(newContext, newCapacity, newOverflow);
    }

    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        kotlinx.coroutines.flow.Flow flow = this::flowCollect;
        if (capacity != -3) {
            flow = FlowKt.buffer(flow, capacity, BufferOverflow.values()[onBufferOverflow - 1]);
        }
        return FlowKt.flowOn(flow, context).collect(collector, continuation);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[context=" + context + ", capacity=" + capacity + ", onBufferOverflow="
                + BufferOverflow.values()[onBufferOverflow - 1] + "]";
    }
}
