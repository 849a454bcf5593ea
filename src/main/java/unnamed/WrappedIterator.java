/*
 * Iterates read-only, with the kind field choosing the source. Kind 0 walks a ReadOnlyList by
 * index, and kind 1 walks an Object array. Any other kind wraps another iterator after skipping
 * its first position elements. The skip happens on the first hasNext or next call, with position
 * counting down to zero. remove throws for every kind.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;
import kotlin.jvm.internal.markers.KMappedMarker;

public class WrappedIterator implements Iterator, KMappedMarker {
    public final int kind;
    public final Object source;
    public int position;

    /**
     * For source [a, b, c, d] and count 2, the first next discards a and b and returns c.
     */
    public WrappedIterator(SlicedCollection slicedCollection) {
        this(2, slicedCollection.source.iterator());
        position = slicedCollection.count;
    }

    @Override
    public final boolean hasNext() {
        switch (kind) {
            case 0:
                return position < ((ReadOnlyList) (source)).size();

            case 1:
                return position < ((Object[]) source).length;

            default:
                Iterator it = ((Iterator) source);
                // If the source runs out during the skip, position stays above zero and hasNext
                // reports false.
                while (position > 0 && it.hasNext()) {
                    it.next();
                    --position;
                }
                return it.hasNext();
        }
    }

    @Override
    public final Object next() {
        switch (kind) {
            case 0:
                if (hasNext()) {
                    // A read past the end goes to ThrowHelpers.throwNoSuchElement instead of
                    // calling get.
                    return ((ReadOnlyList) (source)).get(position++);
                }
                ThrowHelpers.throwNoSuchElement();
                return null;

            case 1:
                try {
                    return ((Object[]) source)[position++];
                } catch (ArrayIndexOutOfBoundsException e) {
                    // position was already advanced by the failed read, so it is stepped back. The
                    // array error becomes the NoSuchElementException that the Iterator contract
                    // requires.
                    position--;
                    throw new NoSuchElementException(e.getMessage());
                }

            default:
                Iterator it = ((Iterator) source);
                // Same skip as in hasNext, so next works even if hasNext was never called. Once
                // position reaches 0, each call goes straight to the source.
                while (position > 0 && it.hasNext()) {
                    it.next();
                    --position;
                }
                return it.next();
        }
    }

    @Override
    public final void remove() {
        switch (kind) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");

            case 1:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");

            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }

    public WrappedIterator(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }
}
