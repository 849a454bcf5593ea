/*
 * Holds one AdCacheManager, created when the class initializes and shared through a static field.
 */
package unnamed;

public abstract class SharedHolder {
    public static final AdCacheManager shared = new AdCacheManager();
}
