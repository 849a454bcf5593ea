/*
 * Only passes the given map on to its superclass constructor.
 */
package unnamed;

import dramerex.nd1;

import java.util.Map;

public final class AdMapWrapper extends nd1 {
    public AdMapWrapper(Map map) {
        super(map);
    }
}
