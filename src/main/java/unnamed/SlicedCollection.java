/*
 * Pairs a source with a non-negative count and iterates through WrappedIterator; drop folds extra
 * counts into a single wrapper over the same source.
 */
package unnamed;

import java.util.Iterator;

public final class SlicedCollection implements ItemIterable, MappedMarker {
    public final ItemIterable source;
    public final int count;

    public SlicedCollection(ItemIterable source, int count) {
        this.source = source;
        this.count = count;
        if (count < 0) {
            ThrowHelpers.throwIllegalArgumentWithValue(count, "count must be non-negative, but was ");
            throw null;
        }
    }

    @Override
    public final ItemIterable drop(int n) {
        // For example, count 5 with drop(3) gives count 8 over source; at count Integer.MAX_VALUE,
        // drop(1) overflows to a negative sum and nests instead.
        int target = count + n;
        // on int overflow nest this collection instead of adding the counts
        return target < 0 ? new SlicedCollection(this, n) : new SlicedCollection(source, target);
    }

    @Override
    public final Iterator iterator() {
        return new WrappedIterator(this);
    }
}
