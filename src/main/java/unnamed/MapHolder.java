/*
 * Concrete MapWrapperBase that only passes the given map to its base constructor.
 */
package unnamed;

import dramerex.MapWrapperBase;

import java.util.Map;

public final class MapHolder extends MapWrapperBase{
    public MapHolder(Map key_value) {
        super(key_value);
    }
}
