/*
 * Builds an nd1 from a String-keyed map, adding nothing of its own.
 */
package unnamed;

import dramerex.nd1;

import java.util.Map;

public final class MapBackedRecord extends nd1 {
    public MapBackedRecord(Map<String, ? extends Object> map) {
        super(map);
    }
}
