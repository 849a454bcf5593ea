package unnamed;

import android.content.Context;
import android.os.Build;

/**
 * Facts about the device the app runs on.
 */
public final class DeviceInfo {

    /** The platform's API level. */
    public static int getApiLevel(Context context) {
        return Build.VERSION.SDK_INT;
    }
}
