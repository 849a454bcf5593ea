/*
 * Read-only iterator that walks the source's underlying ItemIterable and passes each element
 * through the source's transform.
 */
package unnamed;

import java.util.Iterator;
import kotlin.jvm.internal.markers.KMappedMarker;

public final class MappedReadOnlyIterator implements Iterator, KMappedMarker {
    public final Iterator iterator;
    public final MultiKindIterable source;

    public MappedReadOnlyIterator(MultiKindIterable iterable) {
        this.source = iterable;
        // The inner iterator is taken once, here, and the transform is applied lazily on each
        // next; source.source must be an ItemIterable, or this cast throws.
        this.iterator = ((ItemIterable) iterable.source).iterator();
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return this.iterator.hasNext();
    }

    @Override // java.util.Iterator
    public final Object next() {
        return this.source.transform.invoke(this.iterator.next());
    }

    @Override // java.util.Iterator
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
