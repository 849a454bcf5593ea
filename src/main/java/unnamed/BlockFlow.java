/*
 * A channel-backed flow whose source depends on kind. For kind 0 the source is a SuspendInvoker,
 * run directly against the collector. Otherwise it is an Iterable of SourceFlow, and each flow is
 * collected in its own launched coroutine into one shared emitter. copyWith keeps kind and source
 * while replacing context, capacity and overflow mode; createCollector builds its own producer
 * only for kind 1.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;

public class BlockFlow extends ChannelFlowBase {
    public final Object source;
    /**
     * 0 means source is a SuspendInvoker; any other value makes copyWith and invokeCollect treat
     * source as an Iterable.
     */
    public final int kind;

    public BlockFlow(Object source, CoroutineContext context, int capacity, int overflowMode, int kind) {
        super(context, capacity, overflowMode);
        this.kind = kind;
        this.source = source;
    }

    @Override
    public String toString() {
        int kind = this.kind;
        if (kind == 0)
            return "block[" + (SuspendInvoker) this.source + "] -> " + super.toString();
        else
            return super.toString();
    }

    @Override
    public ChannelFlowBase copyWith(CoroutineContext context, int capacity, int overflowMode) {
        int kind = this.kind;
        Object source = this.source;
        if (kind == 0)
            return new BlockFlow((SuspendInvoker) source, context, capacity, overflowMode, 0);
        else
            return new BlockFlow((Iterable) source, context, capacity, overflowMode, 1);
    }

    @Override
    public ReceiveChannel createCollector(CoroutineScope coroutineScope) {
        int kind = this.kind;
        if (kind != 1) {
            return super.createCollector(coroutineScope);
        }
        AppTaskCoroutine block = new AppTaskCoroutine(this.source, null, 10);
        // The channel uses this flow's capacity, and the producer runs in the scope's context
        // combined with this flow's context.
        ChannelBuffer channel = DeviceUtils.create(capacity, 1, 4);
        CoroutineContext scopeContext = MiscUtils.newCoroutineContext(coroutineScope, context);
        DeferredIteratorAdapter producer = new DeferredIteratorAdapter(scopeContext, channel);
        producer.start(1, producer, block);
        return producer;
    }

    @Override
    public Object invokeCollect(ScopedOwner scopedOwner, Continuation continuation2) {
        int kind = this.kind;
        Object unit = UnitValue.INSTANCE;
        Object source = this.source;
        if (kind == 0) {
            Object invoke = ((SuspendInvoker) source).invoke(scopedOwner, continuation2);
            // Passes the suspend marker through so the caller suspends; any other result becomes
            // unit.
            return invoke == CoroutineSingletons.COROUTINE_SUSPENDED ? invoke : unit;
        }
        SuspendingEmitter emitter = new SuspendingEmitter(scopedOwner);
        for (SourceFlow flow : (Iterable<SourceFlow>) source) {
            // Launches one coroutine per source flow and returns unit right after launching them.
            CoroutineLauncher.launch(scopedOwner, null, 0, new AppTaskCoroutine(flow, emitter, null, 12), 3);
        }
        return unit;
    }
}
