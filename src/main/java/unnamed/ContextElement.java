/*
 * Base for a coroutine context element that stores its key once and acts as a one-element context:
 * fold applies the operation to the initial value and this element, while get, minusKey and plus
 * hand off to helpers in ActivityProvider and CoroutineLauncher.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

abstract public class ContextElement implements KeyedEntity {
	private final CoroutineContext.Key key;
	public ContextElement(CoroutineContext.Key key) {
		this.key = key;
	}

	@Override
	public CoroutineContext.Key getKey() {
		return key;
	}

	@Override
	public Object fold(Object initial, Function2 operation) {
		return operation.invoke(initial, this);
	}

	@Override
	public <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> key) {
		return (E) ActivityProvider.getElement(this, key);
	}

	@Override
	public CoroutineContext minusKey(CoroutineContext.Key key) {
		return ActivityProvider.minusElementKey(this, key);
	}

	@Override
	public CoroutineContext plus(CoroutineContext context) {
		return CoroutineLauncher.plusContext(this, context);
	}
}
