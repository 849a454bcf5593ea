/*
 * One segment of a segmented channel. Cell i uses two slots of an AtomicReferenceArray, a state at
 * 2i and an element at 2i+1, so SEGMENT_SIZE cells need twice as many slots. cleanUp handles a
 * cancelled waiter in a cell: it swaps the element for an interrupted marker by compare-and-set,
 * clears the state, and spins while another party is resuming that cell.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceArray;
import kotlin.coroutines.CoroutineContext;

public final class SegmentNode extends CountedSegment {
    public final SegmentChannel owner;
    public final AtomicReferenceArray slots;

    public SegmentNode(long id, SegmentNode previous, SegmentChannel channel, int pointers) {
        super(id, previous, pointers);
        this.owner = channel;
        this.slots = new AtomicReferenceArray(ChannelStates.SEGMENT_SIZE * 2);
    }

    @Override
    public final int getSegmentSize() {
        return ChannelStates.SEGMENT_SIZE;
    }

    public final Object getElement(int i) {
        return this.slots.get((i * 2) + 1);
    }

    @Override
    public final void cleanUp(int i, CoroutineContext context) {
        boolean secondHalf;
        int size = ChannelStates.SEGMENT_SIZE;
        // Indices at or above SEGMENT_SIZE name the same cells on the send side; e.g. if
        // SEGMENT_SIZE were 32, i = 35 means cell 3 marked INTERRUPTED_SEND.
        if (i >= size) {
            secondHalf = true;
        } else {
            secondHalf = false;
        }
        if (secondHalf) {
            i -= size;
        }
        this.slots.get(i * 2);
        while (true) {
            Object element = getElement(i);
            if (element instanceof ResultCallback4 || element instanceof WaiterEvent) {
                // If the CAS loses to a concurrent change, the loop rereads the element and
                // decides again.
                if (!casElement(i, element, secondHalf ? ChannelStates.INTERRUPTED_SEND : ChannelStates.INTERRUPTED_RECEIVE)) {
                    continue;
                }
                setState(i, null);
                // Only the receive side reports the cancelled position to the owner, while both
                // sides count the cell through incPointers.
                markSlotDone(i, !secondHalf);
                if (secondHalf) {
                    this.owner.getClass();
                }
                return;
            }
            if (element == ChannelStates.INTERRUPTED_SEND || element == ChannelStates.INTERRUPTED_RECEIVE) {
                setState(i, null);
                if (secondHalf) {
                    this.owner.getClass();
                }
                return;
            }
            // another party is resuming this slot: wait for it to finish
            if (element == ChannelStates.RESUMING_BY_RECEIVER || element == ChannelStates.RESUMING_BY_EXPAND) {
                continue;
            }
            // Done, buffered or closed cells need no cleanup, and any other value goes to
            // ErrorUtils.fail as an unexpected state.
            if (element != ChannelStates.DONE_RECEIVE && element != ChannelStates.BUFFERED && element != ChannelStates.CLOSED) {
                ErrorUtils.fail(element, "unexpected state: ");
            }
            return;
        }
    }

    public final void markSlotDone(int i, boolean z) {
        if (z) {
            long size = ChannelStates.SEGMENT_SIZE;
            // The global position is segmentId * SEGMENT_SIZE + i; e.g. segment 2 with size 32 and
            // cell 5 gives 69.
            long position = this.segmentId * size + i;
            this.owner.onSlotCancelled(position);
        }
        incPointers();
    }

    public final void setElement(int i, Object obj) {
        this.slots.set((i * 2) + 1, obj);
    }

    public final boolean casElement(int i, Object expected, Object update) {
        int index;
        while (true) {
            index = (i * 2) + 1;
            if (this.slots.compareAndSet(index, expected, update)) {
                return true;
            }
            // compareAndSet compares by identity, so a failed attempt is retried only while the
            // slot still holds expected, and the method returns false once the slot holds
            // something else.
            if (this.slots.get(index) != expected) {
                return false;
            }
        }
    }

    public final void setState(int i, Object obj) {
        this.slots.set(i * 2, obj);
    }
}
