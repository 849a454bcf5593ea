package unnamed;

/**
 * The shared holder of the cached settings entries: its state is the key builder (variant 9).
 */
public final class CacheRegistry {
    public static final CacheHolder holder = new CacheHolder(9);

    private CacheRegistry() {
    }
}
