package unnamed;

/**
 * Start options of the application process, read under the class lock: forced = TRUE starts the
 * app even when the WebView cannot be set up; null or FALSE keeps that check.
 */
public final class StartupFlags {
    public static Boolean forced;

    private StartupFlags() {
    }
}
