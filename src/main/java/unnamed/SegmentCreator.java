/*
 * Function reference to SemaphoreConstants.createSegment, used as a two-argument segment factory.
 * invoke unboxes the id to a long, casts the previous segment to PermitSegment and builds a new
 * PermitSegment linked to it.
 */
package unnamed;

import kotlin.jvm.internal.FunctionReferenceImpl;

public final class SegmentCreator extends FunctionReferenceImpl implements SuspendInvoker {
    /**
     * One shared instance; arity 2 matches the two arguments invoke takes.
     */
    public static final SegmentCreator INSTANCE = new SegmentCreator(2, (Class)SemaphoreConstants.class, "createSegment", "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1);

    @Override
    public final Object invoke(Object idValue, Object prevValue) {
        long id = ((Number)idValue).longValue();
        final PermitSegment prev = (PermitSegment) prevValue;
        int segmentSize = SemaphoreConstants.segmentSize;
        return new PermitSegment(id, prev, 0);
    }

    public SegmentCreator(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
