package unnamed;

import android.os.Build;

public final class ApiLevels {
    private ApiLevels() {
    }

    /**
     * True from Android 12 (API level 31) on.
     */
    public static boolean isAtLeastS() {
        return Build.VERSION.SDK_INT >= 31;
    }
}
