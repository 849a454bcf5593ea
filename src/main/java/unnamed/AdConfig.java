package unnamed;

/**
 * Process-wide ad and background-task flags.
 */
public final class AdConfig {
    /**
     * Set while ads are configured for this process; the start window then releases them on exit.
     */
    public static volatile boolean enabled;
    public static volatile boolean appOpenEnabled;
    /**
     * The app-open ad placement, which the app-open splash window shows.
     */
    public static volatile AppOpenAdManager appOpenManager = AppUseCountAdRule.INSTANCE;
    public static volatile boolean persistentToastRequested;
    public static volatile boolean batchTaskIdle = true;

    private AdConfig() {
    }
}
