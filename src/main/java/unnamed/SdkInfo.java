/*
 * Reads SDK-related facts about the app and about given packages. Min and target SDK are cached in
 * process-wide atomics after the first read from the context's ApplicationInfo. The legacy-storage
 * and archived checks query the supplied ApplicationInfo on every call and depend on the platform
 * version.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class SdkInfo {

    /**
     * 0 means not yet read; a null ApplicationInfo leaves it at 0, so the next call tries again.
     */
    public static final AtomicInteger targetSdkCache = new AtomicInteger(0);

    public static final AtomicInteger minSdkCache = new AtomicInteger(0);

    public static int getMinSdkVersion(Context context) {
        AtomicInteger atomicInteger = minSdkCache;
        if (atomicInteger.get() == 0) {
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            if (applicationInfo != null) {
                atomicInteger.set(applicationInfo.minSdkVersion);
            } else {
                atomicInteger.set(0);
            }
        }
        return atomicInteger.get();
    }

    /**
     * Below Android 10 the answer is always true; from 10 on it calls
     * hasRequestedLegacyExternalStorage by reflection and treats any reflection failure as false.
     */
    public static boolean hasLegacyExternalStorage(ApplicationInfo applicationInfo) {
        if (!DeviceCompatUtils.isAndroid10OrLater()) {
            return true;
        }
        try {
            return AppLogger.isTrue((Boolean) ApplicationInfo.class.getMethod("hasRequestedLegacyExternalStorage", null)
                    .invoke(applicationInfo, null));
        } catch (Throwable unused) {
            return false;
        }
    }

    public static int getTargetSdkVersion(Context context) {
        AtomicInteger atomicInteger = targetSdkCache;
        if (atomicInteger.get() == 0) {
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            if (applicationInfo != null) {
                atomicInteger.set(applicationInfo.targetSdkVersion);
            } else {
                atomicInteger.set(0);
            }
        }
        return atomicInteger.get();
    }

    public static boolean isArchived(ApplicationInfo applicationInfo) {
        boolean archived;
        // The isArchived field is read only on Android 15 or later; null info gives false.
        if (applicationInfo == null || !DeviceCompatUtils.isAndroid15OrLater()) {
            return false;
        }
        archived = applicationInfo.isArchived;
        return archived;
    }
}
