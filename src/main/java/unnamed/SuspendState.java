/*
 * Continuation that keeps the locals of SharedFlowBuffer.collectValues across a suspension. On
 * resume it stores the incoming result and calls back into that method with itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class SuspendState extends ContinuationBase {
    public Object result;
    public BufferEntry entry;
    public SharedFlowBuffer buffer;
    public BufferLock lock;
    public BufferCursor cursor;
    public int idx;
    public final SharedFlowBuffer owner;

    public SuspendState(final SharedFlowBuffer owner, final Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Setting the top bit of idx marks this call as a resumption, while the lower bits keep
        // the saved label.
        this.idx |= Integer.MIN_VALUE;
        SharedFlowBuffer.collectValues(this.owner, null, this);
        // Returns COROUTINE_SUSPENDED whatever collectValues returned.
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
