/*
 * Abstract base whose subclasses act as coroutine context keys for element type E.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public abstract class AbstractSink<E extends CoroutineContext.Element> implements CoroutineContext.Key<E> {
}
