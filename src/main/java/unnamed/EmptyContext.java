/*
 * Single coroutine context element that serves as its own key. fold applies the operation once
 * with this element, while lookup, removal and combining are handed to ActivityProvider and
 * CoroutineLauncher.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class EmptyContext implements KeyedEntity, CoroutineContext.Key {

    public static final EmptyContext INSTANCE = new EmptyContext();

    @Override
    public final Object fold(Object initial, Function2 operation) {
        return operation.invoke(initial, this);
    }

    @Override
    public final KeyedEntity get(CoroutineContext.Key key) {
        return ActivityProvider.getElement(this, key);
    }

    @Override
    public final CoroutineContext.Key getKey() {
        return this;
    }

    @Override
    public final CoroutineContext minusKey(CoroutineContext.Key key) {
        return ActivityProvider.minusKey(this, key);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        return CoroutineLauncher.plus(this, context);
    }
}
