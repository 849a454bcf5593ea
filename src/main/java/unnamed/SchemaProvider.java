package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class SchemaProvider implements cb {
    /**
     * A stateless singleton whose method always returns EmptyContext2.INSTANCE.
     */
    public static final SchemaProvider INSTANCE = new SchemaProvider();

    @Override
    public final CoroutineContext 釂() {
        return EmptyContext2.INSTANCE;
    }
}
