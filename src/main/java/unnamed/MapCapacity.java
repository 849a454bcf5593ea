package unnamed;

import java.util.Map;

import kotlin.collections.MapsKt;

/**
 * Map helpers of the Kotlin library under the names that the callers use.
 */
public final class MapCapacity {
    private MapCapacity() {
    }

    /** The initial capacity of a hash map that holds expectedSize entries without growing. */
    public static int mapCapacity(int expectedSize) {
        return MapsKt.mapCapacity(expectedSize);
    }

    public static int capacityFor(int expectedSize) {
        return MapsKt.mapCapacity(expectedSize);
    }

    /** A map of the pairs, in their order; a later pair replaces an earlier one with the same key. */
    public static Map toMap(Iterable pairs) {
        return MapsKt.toMap(pairs);
    }

    /** The value of key, which must be present. */
    public static Object requireValue(Object key, Map map) {
        return MapsKt.getValue(map, key);
    }
}
