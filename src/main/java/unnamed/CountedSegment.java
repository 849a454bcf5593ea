/*
 * A linked segment that packs a pointer count (high 16 bits, one step is 65536) and a cleaned-slot
 * count (low 16 bits) into one atomically updated int. It is removable when the packed value
 * equals getSegmentSize() and a next segment exists.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import kotlin.coroutines.CoroutineContext;

public abstract class CountedSegment extends LinkedNode implements Removable {

	public static final AtomicIntegerFieldUpdater pointerUpdater =
					AtomicIntegerFieldUpdater.newUpdater(CountedSegment.class,
									"cleanedAndPointers$volatile");

	public final long segmentId;

	// pointer count in the high 16 bits, cleaned slot count in the low 16 bits
	private volatile int cleanedAndPointers$volatile;

	public CountedSegment(long id, CountedSegment prev, int pointers) {
		super(prev);
		this.segmentId = id;
		this.cleanedAndPointers$volatile = pointers << 16;
	}

	public final boolean tryIncPointers() {
		int cleanedAndPointers;
		do {
			cleanedAndPointers = pointerUpdater.get(this);
			// Refuses to add a pointer to a removable segment; otherwise it retries the
			// compare-and-set until it succeeds.
			if (cleanedAndPointers == getSegmentSize() && getNext() != null) {
				return false;
			}
		} while (!pointerUpdater.compareAndSet(this, cleanedAndPointers, 65536 + cleanedAndPointers));
		return true;
	}

	@Override
	public final boolean isRemovable() {
		return pointerUpdater.get(this) == getSegmentSize() && getNext() != null;
	}

	public final void incPointers() {
		// Adds 1 to the low, cleaned bits. Example: size 4, no pointers, 3 cleaned becomes 4,
		// which triggers remove().
		int cleanedAndPointers = pointerUpdater.incrementAndGet(this);
		if (cleanedAndPointers == getSegmentSize()) {
			remove();
		}
	}

	public final boolean decPointers() {
		// Drops one pointer. Example: 65536 + 4 with size 4 gives 4, which reports removable if a
		// next segment exists.
		int cleanedAndPointers = pointerUpdater.addAndGet(this, -65536);
		return cleanedAndPointers == getSegmentSize() && getNext() != null;
	}

	public abstract int getSegmentSize();
	public abstract void cleanUp(int index, CoroutineContext context);
}
