/*
 * put needs Comparable keys; any other key fails the cast with ClassCastException.
 */
package unnamed;

import dramerex.iy2;

public final class ComparableKeyMap extends iy2 {
    @Override
    public final Object put(Object obj, Object obj2) {
        return a((Comparable) obj, obj2);
    }
}
