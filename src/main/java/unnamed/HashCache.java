/*
 * A shared LRU cache of 512 entries that maps strings to a 64-bit polynomial hash, computed by
 * create on a cache miss.
 */
package unnamed;

public final class HashCache extends ObservedLruCache {
    public static final HashCache INSTANCE = new HashCache(512);
    public static final HashCache instance = INSTANCE;

    // 64-bit polynomial string hash; an empty string hashes to 0
    public static long hash64(String string) {
        // Each character is folded in as l * 31 + char, starting from this seed. For "a" that is
        // 1125899906842597 * 31 + 97, and long overflow wraps.
        long l = 1125899906842597L;
        int n = 0;
        int n2 = string.length();
        if (n2 > 0) {
            do {
                l = l * 31L + (long)string.charAt(n);
            } while (n++ != n2 - 1);
            return l;
        }
        return 0L;
    }

    public static long computeHash(String string) {
        return hash64(string);
    }

    @Override
    public final Object create(Object object) {
        String string = (String)object;
        long l = HashCache.hash64(string);
        return l;
    }

    public HashCache(int maxSize) {
        super(maxSize);
    }
}
