package unnamed;

import android.content.pm.PackageManager;

/**
 * The list filter of the app-groups windows: the model whose loaded app entries PackageCheckFunction
 * reads, and the filter index (CacheSettings.filterIndex) that its modes stand for.
 */
public final class AppFilterHost {
    public final Object model;
    public final int mode;

    public AppFilterHost(CacheViewModel model, int mode) {
        this.model = model;
        this.mode = mode;
    }

    /**
     * The check that every mode shares: system apps only while "show system apps" is on, apps
     * without a launcher entry only while "show non-openable apps" is on. Mode 5 (hidden apps) skips
     * the launcher test, as a hidden app has lost its launcher entry by being hidden.
     */
    public static boolean matchesFilter(AppFilterHost host, PackageManager packageManager, AppEntry appEntry) {
        Boolean showSystem = (Boolean) CacheSettings.showSystemApps.getValue();
        if (appEntry.isSystem && !showSystem) {
            return false;
        }
        Boolean showNonOpenable = (Boolean) CacheSettings.showNonOpenableApps.getValue();
        if (host.mode != 5 && !showNonOpenable) {
            return packageManager.getLaunchIntentForPackage(appEntry.packageName) != null;
        }
        return true;
    }
}
