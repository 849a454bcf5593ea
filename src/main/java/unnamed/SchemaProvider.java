package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public final class SchemaProvider implements cb {
    /**
     * A stateless singleton whose method always returns EmptyCoroutineContext.INSTANCE.
     */
    public static final SchemaProvider INSTANCE = new SchemaProvider();

    @Override
    public final CoroutineContext 釂() {
        return EmptyCoroutineContext.INSTANCE;
    }
}
