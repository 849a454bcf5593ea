/*
 * A CoroutineScope with no Job or dispatcher, so coroutines launched in it belong to no lifecycle
 * and fall back to the default dispatcher.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineScope;

public final class SchemaProvider implements CoroutineScope {
    /**
     * A stateless singleton whose method always returns EmptyCoroutineContext.INSTANCE.
     */
    public static final SchemaProvider INSTANCE = new SchemaProvider();

    @Override
    public final CoroutineContext getCoroutineContext() {
        return EmptyCoroutineContext.INSTANCE;
    }
}
