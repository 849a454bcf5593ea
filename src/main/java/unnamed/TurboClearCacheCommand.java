/*
 * An AutoAccessItem named "turbo_clear_cache" whose createLoader returns a new AdUnitSource built
 * with 1.
 */
package unnamed;

/**
 * Turbo: Clear cache
 */
public final class TurboClearCacheCommand extends AutoAccessItem {

    public static final int ACTION_ID = 0;

    @Override
    public final String getName() {
        return "turbo_clear_cache";
    }

    @Override
    public final RewardedAdLoader createLoader() {
        return new AdUnitSource(1);
    }
}
