/*
 * Adapts ValueIterator to Iterator: next returns nextValue, and remove always throws
 * UnsupportedOperationException.
 */
package unnamed;

public abstract class BaseValueIterator implements ValueIterator {
    @Override // java.util.Iterator
    public final Object next() {
        return nextValue();
    }

    @Override // java.util.Iterator
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
