/*
 * Orders objects by the first comparator and uses the second only to break ties, when the first
 * returns 0.
 */
package unnamed;

import java.util.Comparator;

public final class CompositeComparator implements Comparator {
    public final ItemComparator first;
    public final ItemComparator second;

    public CompositeComparator(ItemComparator comparator, ItemComparator comparator2) {
        this.first = comparator;
        this.second = comparator2;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        int compare = this.first.compare(obj, obj2);
        return compare != 0 ? compare : this.second.compare(obj, obj2);
    }
}
