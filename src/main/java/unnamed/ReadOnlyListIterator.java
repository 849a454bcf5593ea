/*
 * Walks a ReadOnlyList both ways with one cursor that sits between elements: next reads at the
 * cursor and then moves it right, while previous moves it left and then reads. Size is read from
 * the list on each call, so bounds follow its current length. Every mutating call throws.
 */
package unnamed;

import java.util.ListIterator;
import java.util.NoSuchElementException;

/**
 * Read-only list iterator over a ReadOnlyList, starting before the given index.
 */
public final class ReadOnlyListIterator implements ListIterator {
    private final ReadOnlyList list;
    private int index;

    /**
     * The cursor may equal size, which starts the walk after the last element; for a list of 3,
     * index 3 is accepted and 4 throws.
     */
    public ReadOnlyListIterator(ReadOnlyList list, int index) {
        if (index < 0 || index > list.size()) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + list.size());
        }
        this.list = list;
        this.index = index;
    }

    @Override
    public boolean hasNext() {
        return index < list.size();
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        // From cursor 0 this returns element 0 and leaves the cursor at 1, so a following previous
        // returns that same element again.
        return list.get(index++);
    }

    @Override
    public boolean hasPrevious() {
        return index > 0;
    }

    @Override
    public Object previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        return list.get(--index);
    }

    @Override
    public int nextIndex() {
        return index;
    }

    @Override
    public int previousIndex() {
        return index - 1;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public void set(Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public void add(Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
