/*
 * An empty CoroutineContext.Key. With no equals override, lookups by it match by identity.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class EmptyCallback implements CoroutineContext.Key {
}
