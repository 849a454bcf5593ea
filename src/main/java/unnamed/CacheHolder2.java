/*
 * Shares one singleton LRU cache holding at most 20 entries.
 */
package unnamed;

import androidx.collection.LruCache;

public final class CacheHolder2 {
    public static final CacheHolder2 INSTANCE = new CacheHolder2();
    public final LruCache cache = new LruCache(20);
}
