package unnamed;

import android.app.PendingIntent;
import android.content.pm.IPackageDataObserver;

/**
 * Hears the end of PackageManager.freeStorageAndNotify (ViewBinder.clearAllAppCaches) and sends
 * pendingIntent, the "caches cleared" broadcast, whether or not the request succeeded.
 */
public final class ClearCacheObserver extends IPackageDataObserver.Stub {
    public PendingIntent pendingIntent;

    @Override
    public void onRemoveCompleted(String packageName, boolean succeeded) {
        AppCrashHandler.isFeatureEnabled(ActivityProvider.getContext(), "clear all cache: finished, " + (succeeded ? "succ" : "fail"));
        try {
            pendingIntent.send();
        } catch (PendingIntent.CanceledException e) {
            AppLogger.logError("clear all cache: broadcast", e);
        }
    }
}
