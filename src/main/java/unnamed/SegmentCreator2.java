/*
 * A shared function reference, named as createSegment of ChannelSegmentFunctions, that builds a
 * SegmentNode. The node takes the given id, links after prev and copies prev's owner. The last
 * constructor argument is always 0.
 */
package unnamed;

import kotlin.jvm.internal.AdaptedFunctionReference;

public final class SegmentCreator2
extends AdaptedFunctionReference
implements SuspendInvoker {
    public static final SegmentCreator2 SEGMENT_CREATOR;

    public SegmentCreator2(int n, Class clazz, String name, String desc, int i) {
        super(n, clazz, name, desc, i);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        long l = ((Number)object).longValue();
        SegmentNode prev = (SegmentNode)object2;
        SegmentNode nullSegment = ChannelSegmentFunctions.nullSegment;
        // prev must not be null, because its owner is read here.
        return new SegmentNode(l, prev, prev.owner, 0);
    }

    static {
        SEGMENT_CREATOR = new SegmentCreator2(2, ChannelSegmentFunctions.class, "createSegment", "createSegment(JLkotlinx/coroutines/channels/ChannelSegment;)Lkotlinx/coroutines/channels/ChannelSegment;", 1);
    }
}
