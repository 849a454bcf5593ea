/*
 * Holds one shared AppStatsTracker, built once with argument 0.
 */
package unnamed;

    public abstract class Defaults {
        public static final AppStatsTracker DEFAULT_CONSUMER = new AppStatsTracker(0);
    }
