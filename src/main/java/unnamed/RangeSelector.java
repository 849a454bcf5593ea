/*
 * One collector's slot in a SharedFlowBuffer. accepts claims the slot only while pendingOffset is
 * negative and records the buffer's replay index as the slot's position. getRanges frees the slot
 * by setting the offset back to -1 and clearing the key. It returns the waiters that the buffer
 * collects for the old offset.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class RangeSelector extends RangeSelector2 {
    public long pendingOffset;
    public CancellableContinuation pendingKey;

    @Override
    public final boolean accepts(ObjectPool pool) {
        SharedFlowBuffer sharedFlowBuffer = (SharedFlowBuffer) pool;
        if (this.pendingOffset >= 0) {
            return false;
        }
        long replayIndex = sharedFlowBuffer.replayIndex;
        // Keeps the buffer's minimum collector index no higher than the position just claimed.
        if (replayIndex < sharedFlowBuffer.minCollectorIndex) {
            sharedFlowBuffer.minCollectorIndex = replayIndex;
        }
        this.pendingOffset = replayIndex;
        return true;
    }


    @Override
    public final Continuation[] getRanges(ObjectPool pool) {
        SharedFlowBuffer sharedFlowBuffer = (SharedFlowBuffer) pool;
        long j = this.pendingOffset;
        this.pendingOffset = -1;
        this.pendingKey = null;
        return sharedFlowBuffer.collectWaiters(j);
    }
}
