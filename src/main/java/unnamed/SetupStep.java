package unnamed;

/**
 * The permission steps of the setup wizard, in the order they are asked.
 */
public enum SetupStep {
    QUERY_ALL_PKGS,
    ACCESS_USAGE_STATS,
    POST_NOTIFICATIONS,
    DONE
}
