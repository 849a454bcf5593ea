/*
 * Iterates a long arithmetic progression from start to end by step, boxing each value as a Long.
 * An empty range is detected in the constructor, and the iterator ends by emitting the value equal
 * to last.
 */
package unnamed;

import java.util.Iterator;
import kotlin.jvm.internal.markers.KMappedMarker;

public final class LongRangeIterator implements Iterator, KMappedMarker {

    public final long step;
    public final long last;
    public boolean hasNextValue;
    public long current;

    public LongRangeIterator(long start, long end, long step) {
        this.step = step;
        this.last = end;
        // A positive step needs start <= end and any other step needs start >= end; otherwise the
        // range is empty.
        boolean hasNext = step > 0L ? start <= end : start >= end;
        this.hasNextValue = hasNext;
        // For an empty range current is set to last, so next takes the last branch with
        // hasNextValue false and throws.
        this.current = hasNext ? start : end;
    }

    @Override
    public final boolean hasNext() {
        return this.hasNextValue;
    }

    @Override
    public final Object next() {
        long value = this.current;
        // Reaching last emits it once and ends the iteration; for example start 1, end 7, step 2
        // yields 1, 3, 5, 7.
        if (value == this.last) {
            if (!this.hasNextValue) {
                ThrowHelpers.throwNoSuchElement();
                return null;
            }
            this.hasNextValue = false;
        } else {
            this.current = step + value;
        }
        return Long.valueOf(value);
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
