package unnamed;

/**
 * Limits of the rewarded video that AdEligibilityChecker mode 0 offers, read under this class's
 * lock: offered while minFetchCount is above 0, from maxFetchCount sessions on, and not again
 * within cacheExpiryMillis of the last reward.
 */
public final class BaseSettingsFragment {
    public static int minFetchCount = 1;
    public static int maxFetchCount = 3;
    public static long cacheExpiryMillis = 86400000L;

    private BaseSettingsFragment() {
    }
}
