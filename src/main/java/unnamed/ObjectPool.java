/*
 * Hands out slots from a growable circular array under the pool's lock and counts how many are
 * out. acquire scans from index for a slot that accepts the pool. release fetches the slot's
 * continuations under the lock and resumes them afterwards. The optional countListener is told +1
 * or -1 outside the lock.
 */
package unnamed;

import java.util.Arrays;
import kotlin.coroutines.Continuation;

public abstract class ObjectPool {
    /**
     * Where the next acquire starts its circular scan; it goes back to 0 when count drops to zero.
     */
    public int index;
    public RangeSelector2[] slots;
    public int count;
    public SubscriptionCounter countListener;

    public final RangeSelector2 acquire() {
        RangeSelector2 slot;
        SubscriptionCounter listener;
        synchronized (this) {
            RangeSelector2[] currentSlots = slots;
            if (currentSlots == null) {
                currentSlots = createSlotArray();
                slots = currentSlots;
            } else if (count >= currentSlots.length) {
                // grow the slot array to twice its size
                currentSlots = Arrays.copyOf(currentSlots, currentSlots.length * 2);
                slots = currentSlots;
            }
            int i = index;
            // Null entries are created on demand, and the scan wraps from the end back to 0 until
            // a slot accepts this pool; for example, a full 4-slot array with count 4 is first
            // copied to 8 slots, leaving new nulls to fill.
            do {
                slot = currentSlots[i];
                if (slot == null) {
                    slot = createSlot();
                    currentSlots[i] = slot;
                }
                i++;
                if (i >= currentSlots.length) {
                    i = 0;
                }
            } while (!slot.accepts(this));
            index = i;
            count++;
            listener = countListener;
        }
        if (listener != null) {
            listener.increment(1);
        }
        return slot;
    }

    public final void release(RangeSelector2 slot) {
        SubscriptionCounter listener;
        int i;
        Continuation[] continuations;
        synchronized (this) {
            // The continuations are fetched inside the lock but resumed outside it, so the resumed
            // work runs without the pool's lock held.
            int remaining = --count;
            listener = countListener;
            i = 0;
            if (remaining == 0) {
                index = 0;
            }
            continuations = slot.getRanges(this);
        }
        int length = continuations.length;
        for (; i < length; i++) {
            Continuation continuation = continuations[i];
            if (continuation != null) {
                continuation.resumeWith(UnitValue.INSTANCE);
            }
        }
        if (listener != null) {
            listener.increment(-1);
        }
    }

    public abstract RangeSelector2[] createSlotArray();

    public abstract RangeSelector2 createSlot();
}
