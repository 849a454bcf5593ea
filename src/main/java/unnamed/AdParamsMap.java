/*
 * Passes a Map straight to its superclass constructor and adds nothing else.
 */
package unnamed;

import dramerex.nd1;

import java.util.Map;

public final class AdParamsMap extends nd1 {
    public AdParamsMap(Map map) {
        super(map);
    }
}
