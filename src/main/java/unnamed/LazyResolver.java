/*
 * Lazy value that, when invoked, takes the current items from factory and encodes them with the
 * key in context.settings, using the Base64Codec held in registry's extra field. Nothing is read
 * until invoke runs.
 */
package unnamed;

import java.util.List;

public final class LazyResolver extends BaseLazyValue implements ResultSupplier {
    public final CacheKey registry;
    public final ListSource factory;
    public final ResolverContext context;

    @Override
    public final Object invoke() {
        Base64Codec registry = this.registry.extra;
        List value = this.factory.getItems();
        return registry.encode(this.context.settings.key, value);
    }

    public LazyResolver(CacheKey cacheKey, ListSource listSource, ResolverContext resolverContext) {
        super(0);
        this.registry = cacheKey;
        this.factory = listSource;
        this.context = resolverContext;
    }
}
