package unnamed;

import androidx.fragment.app.FragmentActivity;

/**
 * The free-all-caches steps of FreeAllCacheWnd, over ViewBinder's clear-cache helpers (the same
 * steps WidgetMainWnd takes for the clear-cache widget).
 */
public final class AppCacheUtils {
    /**
     * The app clears caches itself (CLEAR_APP_CACHE or the root cleaner), so the accessibility
     * route is not needed.
     */
    public static boolean isAutoAccessSkipped(FragmentActivity activity) {
        return ViewBinder.canClearCaches(activity);
    }

    /**
     * Starts clearing every app cache; true when it could not be started. The end is reported by
     * the ActionClearAppCachesFinished broadcast.
     */
    public static boolean hasCacheError(BaseWindowActivity activity) {
        return !ViewBinder.clearAllAppCaches(activity);
    }

    /**
     * The system cannot clear all caches for the app: explains that, or opens the storage settings
     * once the user asked not to be told again.
     */
    public static void showCacheError(BaseWindowActivity activity) {
        ViewBinder.showSysNotSupportDialog(activity);
    }
}
