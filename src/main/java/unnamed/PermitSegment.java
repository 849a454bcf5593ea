package unnamed;

import java.util.concurrent.atomic.AtomicReferenceArray;
import kotlin.coroutines.CoroutineContext;

/**
 * One segment of a semaphore's queue of waiting acquirers (kotlinx's SemaphoreSegment): it holds
 * SemaphoreConstants.segmentSize cells, each empty, a waiter, or one of SemaphoreConstants' tokens.
 * SegmentCreator makes the next segment of the chain.
 */
public final class PermitSegment extends CountedSegment {
    public final AtomicReferenceArray acquirers;

    public PermitSegment(long id, PermitSegment prev, int pointers) {
        super(id, prev, pointers);
        this.acquirers = new AtomicReferenceArray(SemaphoreConstants.segmentSize);
    }

    @Override
    public final int getSegmentSize() {
        return SemaphoreConstants.segmentSize;
    }

    /**
     * A cancelled waiter leaves its cell marked cancelled, and the cell counts as cleaned.
     */
    @Override
    public final void cleanUp(int index, CoroutineContext context) {
        this.acquirers.set(index, SemaphoreConstants.cancelledToken);
        incPointers();
    }
}
