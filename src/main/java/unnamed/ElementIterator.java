/*
 * Walks an ElementDeque's circular array from head up to the tail seen at creation. It fails fast
 * if the deque's tail moves or a visited slot is null, and removes the last returned element
 * through the deque's removeAt.
 */
package unnamed;

import java.util.ConcurrentModificationException;
import java.util.Iterator;

public final class ElementIterator implements Iterator {
    public final ElementDeque buffer;
    public int index;
    public int end;
    public int lastIndex;

    public ElementIterator(ElementDeque buffer) {
        this.buffer = buffer;
        this.index = buffer.head;
        this.end = buffer.tail;
        this.lastIndex = -1;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return this.index != this.end;
    }

    @Override // java.util.Iterator
    public final Object next() {
        int i = this.index;
        int end = this.end;
        if (i == end) {
            ThrowHelpers.throwNoSuchElement();
            return null;
        }
        Object[] elements = this.buffer.elements;
        Object e = elements[i];
        if (this.buffer.tail != end || e == null) {
            throw new ConcurrentModificationException();
        }
        this.lastIndex = i;
        // Wrap around the circular array
        this.index = (i + 1) & (elements.length - 1);
        return e;
    }

    @Override // java.util.Iterator
    public final void remove() {
        int i = this.lastIndex;
        if (i < 0) {
            ThrowHelpers.throwIllegalState();
            return;
        }
        boolean removeAt = this.buffer.removeAt(i);
        if (removeAt) {
            // Steps index back one slot with the same wrap, so 0 becomes 7 for length 8. It also
            // re-reads tail so the tail check in next() matches the deque after removal.
            this.index = (this.index - 1) & (this.buffer.elements.length - 1);
            this.end = this.buffer.tail;
        }
        this.lastIndex = -1;
    }
}
