package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.SystemClock;
import android.os.storage.StorageManager;

/**
 * Helpers of the accessibility service: where an app is installed, and polling waits.
 */
public final class AppHelper {
    /**
     * True when the app lives on external or adopted storage. An unknown package counts as not.
     */
    public static boolean isOnExternalStorage(Context context, String pkgName) {
        final ApplicationInfo info;
        try {
            info = context.getPackageManager().getApplicationInfo(pkgName, 0);
        } catch (Exception e) {
            return false;
        }
        if ((info.flags & ApplicationInfo.FLAG_EXTERNAL_STORAGE) != 0) {
            return true;
        }
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !StorageManager.UUID_DEFAULT.equals(info.storageUuid);
    }

    /**
     * Polls every stepMs until done answers true (true), or runs onTimeout once timeoutMs passed
     * (false).
     */
    public static boolean waitUntil(long stepMs, long timeoutMs, ResultSupplier onTimeout, ResultSupplier done) {
        final long end = SystemClock.uptimeMillis() + timeoutMs;
        while (true) {
            if ((Boolean) done.invoke()) {
                return true;
            }
            if (SystemClock.uptimeMillis() >= end) {
                onTimeout.invoke();
                return false;
            }
            SystemClock.sleep(stepMs);
        }
    }
}
