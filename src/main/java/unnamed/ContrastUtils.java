package unnamed;

import android.app.UiModeManager;
import android.content.Context;
import android.os.Build;

/**
 * The system color contrast of Android 14 and later as a level: 0 default, 1 medium, 2 high.
 */
public final class ContrastUtils {

    public static int getContrastLevel(Context context) {
        if (Build.VERSION.SDK_INT < 34) {
            return 0;
        }
        UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        if (uiModeManager == null) {
            return 0;
        }
        float contrast = uiModeManager.getContrast();
        return contrast >= 2f / 3f ? 2 : (contrast >= 1f / 3f ? 1 : 0);
    }
}
