/*
 * Iterable over a source object and a transform, whose mode picks the iterator type: 0 gives a
 * FilteredIterator, 1 a MappedReadOnlyIterator, and any other value a LazySequenceIterator.
 */
package unnamed;

import java.util.Iterator;

public final class MultiKindIterable implements ItemIterable {
    public final Object source;
    public final UnaryFunction transform;
    public final int mode;

    public MultiKindIterable(final Object source, final UnaryFunction transform, final int n) {
        this.mode = n;
        this.source = source;
        this.transform = transform;
    }

    @Override
    public final Iterator iterator() {
        switch (mode) {
            case 0:
                return new FilteredIterator(this);
            case 1:
                return new MappedReadOnlyIterator(this);
            default:
                return new LazySequenceIterator(this);
        }
    }
}
