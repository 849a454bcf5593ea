/*
 * Coroutine context element that exposes the key it is stored under.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public interface KeyedEntity extends CoroutineContext.Element {
  CoroutineContext.Key getKey();
}
