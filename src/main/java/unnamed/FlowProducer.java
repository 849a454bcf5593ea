package unnamed;

import kotlin.coroutines.CoroutineContext;

/**
 * A BufferedFlow over an upstream flow: flowCollect collects the upstream.
 */
public abstract class FlowProducer extends BufferedFlow {
    public final Flow flow;

    public FlowProducer(Flow flow, CoroutineContext context, int capacity, int onBufferOverflow) {
        super(context, capacity, onBufferOverflow);
        this.flow = flow;
    }

    @Override
    public String toString() {
        return flow + " -> " + super.toString();
    }
}
