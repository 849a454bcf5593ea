package unnamed;

import androidx.collection.LruCache;

/**
 * Remembers the 64-bit hashes of recent short strings (list item ids come from package names).
 */
public final class HashCache extends LruCache<String, Long> {
    public static final HashCache instance = new HashCache();

    private HashCache() {
        super(512);
    }

    @Override
    protected Long create(String key) {
        return computeHash(key);
    }

    /**
     * A 64-bit polynomial hash of the string's chars.
     */
    public static long computeHash(String s) {
        long h = 1125899906842597L;
        for (int i = 0; i < s.length(); i++) {
            h = 31 * h + s.charAt(i);
        }
        return h;
    }
}
