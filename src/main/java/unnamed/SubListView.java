/*
 * Maps index i to fromIndex + i of the wrapped list, checking bounds once at construction and
 * again on each get.
 */
package unnamed;

/**
 * Read-only view of the indices from fromIndex (included) to toIndex (excluded) of a ReadOnlyList.
 */
public final class SubListView extends ReadOnlyList {
    private final ReadOnlyList list;
    private final int fromIndex;
    private final int size;

    public SubListView(ReadOnlyList list, int fromIndex, int toIndex) {
        // fromIndex equal to toIndex is allowed and gives an empty view. For example, 2 and 5 on a
        // list of size 6 give size 3, and get(0) reads index 2.
        if (fromIndex < 0 || toIndex > list.size() || fromIndex > toIndex) {
            throw new IndexOutOfBoundsException("fromIndex: " + fromIndex + ", toIndex: " + toIndex + ", size: " + list.size());
        }
        this.list = list;
        this.fromIndex = fromIndex;
        this.size = toIndex - fromIndex;
    }

    @Override
    public Object get(int i) {
        if (i < 0 || i >= size) {
            throw new IndexOutOfBoundsException("index: " + i + ", size: " + size);
        }
        return list.get(fromIndex + i);
    }

    @Override
    public int getSize() {
        return size;
    }
}
