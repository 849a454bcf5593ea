/*
 * Concrete nd1 subclass that passes the given Map to its superclass constructor.
 */
package unnamed;

import dramerex.nd1;

import java.util.Map;

public final class MapWrapper extends nd1 {
    public MapWrapper(Map map) {
        super(map);
    }
}
