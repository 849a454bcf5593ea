/*
 * Passes a coroutine scope and a map unchanged to the uh0 constructor and adds nothing else.
 */
package unnamed;

import dramerex.uh0;

import java.util.Map;

import kotlinx.coroutines.CoroutineScope;

public final class CachedMapWrapper extends uh0 {
    public CachedMapWrapper(CoroutineScope source, Map map) {
        super(source, map);
    }
}
