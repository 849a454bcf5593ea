package unnamed;

import android.os.Build;

/**
 * Whether the system has a color contrast setting (UiModeManager contrast, Android 14 and later).
 */
public final class ContrastSupport {
    public static final boolean available = Build.VERSION.SDK_INT >= 34;

    private ContrastSupport() {
    }
}
