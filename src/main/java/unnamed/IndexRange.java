/*
 * Models an inclusive arithmetic progression of ints that can be iterated, compared and printed;
 * whether it is empty depends on the sign of step, and all empty ranges compare equal and share
 * one hash code.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * The ints from start to last, both included, in steps of step (negative steps count down). A
 * range whose start lies past its last in the step's direction is empty.
 */
public class IndexRange implements Iterable<Integer> {
    public final int start;
    public final int last;
    public final int step;

    public IndexRange(int start, int last, int step) {
        // A zero step would make the iterator never advance, so it is rejected up front.
        if (step == 0) {
            throw new IllegalArgumentException("Step must be non-zero.");
        }
        this.start = start;
        this.last = last;
        this.step = step;
    }

    public boolean isEmpty() {
        return this.step > 0 ? this.start > this.last : this.start < this.last;
    }

    @Override
    public Iterator<Integer> iterator() {
        return new Iterator<Integer>() {
            // next is a long so that adding step past Integer.MAX_VALUE or MIN_VALUE cannot wrap
            // around and keep hasNext true; e.g. 2147483646..2147483647 yields both ints and then
            // stops.
            private long next = start;
            private boolean hasNext = !isEmpty();

            @Override
            public boolean hasNext() {
                return this.hasNext;
            }

            @Override
            public Integer next() {
                if (!this.hasNext) {
                    throw new NoSuchElementException();
                }
                int value = (int) this.next;
                this.next += step;
                this.hasNext = step > 0 ? this.next <= last : this.next >= last;
                return value;
            }
        };
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof IndexRange)) {
            return false;
        }
        IndexRange range = (IndexRange) other;
        // Any two empty ranges are equal whatever their bounds, e.g. 5..1 equals 3..0 step 2,
        // which is why hashCode returns -1 for every empty range.
        return (isEmpty() && range.isEmpty())
                || (this.start == range.start && this.last == range.last && this.step == range.step);
    }

    @Override
    public int hashCode() {
        return isEmpty() ? -1 : 31 * (31 * this.start + this.last) + this.step;
    }

    @Override
    public String toString() {
        return this.step > 0 ? this.start + ".." + this.last + (this.step == 1 ? "" : " step " + this.step)
                : this.start + " downTo " + this.last + " step " + -this.step;
    }
}
