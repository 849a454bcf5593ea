/*
 * Lazily yields only those items of the source's underlying iterable that its transform function
 * accepts, looking ahead one item at a time. state is -1 while the next match has not been
 * searched for, 1 when nextValue holds one, and 0 once the underlying iterator is exhausted.
 * hasNext and next each search only from -1, so repeated hasNext calls consume nothing. next
 * returns the buffered value and resets state to -1.
 */
package unnamed;

import java.util.Iterator;
import kotlin.jvm.internal.markers.KMappedMarker;

public final class FilteredIterator implements Iterator, KMappedMarker {
    public Object nextValue;
    public final MultiKindIterable source;
    public final Iterator iterator;
    public int state;

    public FilteredIterator(MultiKindIterable iterable) {
        this.source = iterable;
        this.iterator = ((ItemIterable) iterable.source).iterator();
        this.state = -1;
    }

    public final void findNext() {
        while (true) {
            Iterator iterator = this.iterator;
            if (iterator.hasNext()) {
                Object next = iterator.next();
                // transform acts as a predicate here, so its result must be a Boolean.
                Object call = this.source.transform.invoke(next);
                Boolean bool = (Boolean) call;
                if (bool) {
                    this.nextValue = next;
                    this.state = 1;
                    return;
                }
            } else {
                this.state = 0;
                return;
            }
        }
    }

    @Override
    public final boolean hasNext() {
        if (this.state == -1) {
            findNext();
        }
        return this.state == 1;
    }

    @Override
    public final Object next() {
        if (this.state == -1) {
            findNext();
        }
        if (this.state == 0) {
            ThrowHelpers.throwNoSuchElement();
            return null;
        }
        Object obj = this.nextValue;
        this.nextValue = null;
        this.state = -1;
        return obj;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
