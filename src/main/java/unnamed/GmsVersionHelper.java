/*
 * Looks up the installed Google Play services package and returns its version name and version
 * code as a two-element array, or null when no package info comes back.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public abstract class GmsVersionHelper {

    public static Object[] getGmsVersionInfo(Context context) {
        PackageManager packageManager = PackageUtils.getPackageManager(context);
        PackageInfo packageInfo = PackageUtils.getPackageInfoSafe(packageManager, "com.google.android.gms", 0L);
        if (packageInfo != null) {
            String versionName = packageInfo.versionName;
            // A missing versionName becomes the text "null", so the array's first slot is never a
            // null reference.
            if (versionName == null) {
                versionName = "null";
            }
            return new Object[]{versionName, packageInfo.versionCode};
        } else {
            return null;
        }
    }
}
