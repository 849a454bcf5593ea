/*
 * Holds a configuration, a repository, two adapter factories and five list-backed values, all
 * fixed at construction, behind the SessionProvider interface. createContent ignores these fields
 * and its own arguments and always returns null, so callers of this provider must cope with null
 * content.
 */
package unnamed;

public final class ComponentBundle implements SessionProvider {
    public final HeadersBuilder config;
    public final PrefHost repository;
    public final AdapterFactory2<?, ?> firstStore;
    public final ListBackedValue<?> firstCache;
    public final AdapterFactory2<?, ?> secondStore;
    public final ListBackedValue<?> secondCache;
    public final ListBackedValue<?> thirdCache;
    public final ListBackedValue<?> fourthCache;
    public final ListBackedValue<?> fifthCache;

    /**
     * Each argument goes to the field of the same name without checks. The two factories share a
     * type, as do the five value slots, so swapping two of them would still compile.
     */
    public ComponentBundle(
            HeadersBuilder config,
            PrefHost repository,
            AdapterFactory2<?, ?> firstStore,
            ListBackedValue<?> firstCache,
            AdapterFactory2<?, ?> secondStore,
            ListBackedValue<?> secondCache,
            ListBackedValue<?> thirdCache,
            ListBackedValue<?> fourthCache,
            ListBackedValue<?> fifthCache) {
        this.config = config;
        this.repository = repository;
        this.firstStore = firstStore;
        this.firstCache = firstCache;
        this.secondStore = secondStore;
        this.secondCache = secondCache;
        this.thirdCache = thirdCache;
        this.fourthCache = fourthCache;
        this.fifthCache = fifthCache;
    }

    @Override
    public final Content createContent(DrawableHost host, AnimationManager animation) {
        return null;
    }
}
