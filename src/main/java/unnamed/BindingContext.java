package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/**
 * A JSON format of the tree's serialization copy: its settings (cache) and, in taggedHandler's
 * target, the values cached per descriptor (see JsonNameLookup).
 */
public final class BindingContext {
    public final CacheStore cache;
    public final EventSink taggedHandler;

    public BindingContext(CacheStore cache) {
        this.cache = cache;
        this.taggedHandler = new EventSink();
        this.taggedHandler.target = new ConcurrentHashMap(16);
    }

    public final CacheStore getCacheStore() {
        return this.cache;
    }
}
