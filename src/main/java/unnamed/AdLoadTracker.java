package unnamed;

/**
 * Counts how the native ad loads end: failed, loaded, and loaded again by a handler that had
 * loaded before. Each outcome goes to the app log.
 */
public final class AdLoadTracker {
    public static int failed;
    public static int loaded;
    public static int reloaded;

    private AdLoadTracker() {
    }

    public static synchronized void report(boolean failedLoad, boolean reload) {
        if (failedLoad) {
            failed++;
        } else {
            loaded++;
            if (reload) {
                reloaded++;
            }
        }
        AppLogger.logDebug(AppLogger.getContext(), "native ad " + (failedLoad ? "failed" : reload ? "reloaded" : "loaded")
                + " (loaded " + loaded + ", reloaded " + reloaded + ", failed " + failed + ")");
    }
}
