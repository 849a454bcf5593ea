/*
 * Builds a new insertion-ordered set that holds the receiver's elements followed by the new
 * elements of another iterable. The set is sized up front from the expected element count through
 * MapCapacity.capacityFor.
 */
package unnamed;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.collections.CollectionsKt;

public abstract class SetOps extends ViewUtils {

    public static LinkedHashSet union(Set set, Iterable other) {
        Number collectionSize;
        if (other instanceof Collection) {
            Collection otherCollection = (Collection)other;
            collectionSize = otherCollection.size();
        } else {
            collectionSize = null;
        }

        // Without a known size, room for twice the receiver is reserved.
        int expectedSize = collectionSize != null ? set.size() + collectionSize.intValue() : set.size() * 2;
        LinkedHashSet result = new LinkedHashSet(MapCapacity.capacityFor(expectedSize));
        // The receiver's elements go in first, so they keep their order, and duplicates from other
        // are skipped when it is added.
        result.addAll((Collection) set);
        CollectionsKt.addAll(result, other);
        return result;
    }
}
