/*
 * Decides whether a navigation bar is shown and how tall it is in pixels. The qemu.hw.mainkeys
 * system property is read once by reflection when the class loads. hasNavigationBar starts from
 * the framework config_showNavigationBar flag or the menu-key check, lets that property override
 * it, then looks for vendor gesture settings and an Activity's hide-navigation flag.
 * getNavigationBarHeight returns 0 when there is no bar, otherwise the larger of the framework
 * dimension and the display cutout's safe inset.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.provider.Settings;
import android.view.DisplayCutout;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;

import java.lang.reflect.Method;

public abstract class NavigationBarUtil {

    /**
     * Holds null when the property method or its call is unavailable, in which case no override
     * applies.
     */
    public static final String mainKeysProperty;

    static {
        String mainKeys = null;
        try {
            // Reflection can fail on any device, so every error is ignored and the property stays
            // null.
            AppStorageUtils.initSystemPropertyMethods();
            Method method = AppStorageUtils.getPropMethod;
            if (method != null) {
                try {
                    mainKeys = (String) method.invoke(null, "qemu.hw.mainkeys");
                } catch (Exception ignored) {
                }
            }
        } catch (Throwable ignored) {
        }
        mainKeysProperty = mainKeys;
    }

    public static final int getNavigationBarHeight(Context ctx) {
        if (!hasNavigationBar(ctx)) return 0;

        int insetHeight = 0;
        if (DeviceCompatUtils.isAndroid10OrLater()) {
            DisplayCutout cutout = PermissionUtils.getDefaultDisplay(ctx).getCutout();
            if (cutout != null) {
                if (StatusBarUtils.isTablet(ctx)) {
                    insetHeight = cutout.getSafeInsetBottom();
                } else {
                    int rotation = PermissionUtils.getDefaultDisplay(ctx).getRotation();
                    // Rotation 1 is 90 degrees, where the inset is on the right; rotation 3 is 270
                    // degrees, where it is on the left; any other rotation uses the bottom inset.
                    insetHeight = (rotation != 1)
                            ? (rotation != 3)
                            ? cutout.getSafeInsetBottom()
                            : cutout.getSafeInsetLeft()
                            : cutout.getSafeInsetRight();
                }
            }
        }

        String resName;
        if (WidgetUtils.isPortrait(ctx)) {
            resName = "navigation_bar_height";
        } else {
            resName = "navigation_bar_height_landscape";
        }
        Resources res = ctx.getResources();
        Integer resId = ResourceUtils.findResourceId(res, resName, "dimen", "android");
        // A missing resource gives id 0 and so a height of 0, which leaves only the cutout inset.
        if (resId == null) resId = 0;
        int heightPx = resId != 0 ? res.getDimensionPixelSize(resId) : 0;
        // For example, a 48 px dimension and a 0 px inset give 48; an inset of 63 px would win
        // over the 48.
        return Math.max(heightPx, insetHeight);
    }

    public static final boolean hasNavigationBar(Context ctx) {
        Resources res = ctx.getResources();
        Integer resId = ResourceUtils.findResourceId(res, "config_showNavigationBar", "bool", "android");
        if (resId == null) resId = 0;
        boolean hasReference;
        if (resId != 0) {
            // The framework flag is the default; the property below may override it in either
            // direction.
            hasReference = res.getBoolean(resId);
            String override = mainKeysProperty;
            if (override != null) {
                // Under the common meaning of the property, "1" means hardware keys exist, so no
                // bar is shown, and "0" forces a bar; any other value keeps the framework flag.
                if ("1".equals(override)) {
                    hasReference = false;
                } else if ("0".equals(override)) {
                    hasReference = true;
                }
            }
        } else {
            // Without the framework flag, the absence of a permanent menu key is taken to mean a
            // bar is present.
            hasReference = !ViewConfiguration.get(ctx).hasPermanentMenuKey();
        }

        if (hasReference) {
            boolean barHidden = false;
            // From Android 13 on, no vendor setting is read and the bar counts as not hidden.
            if (DeviceCompatUtils.isAndroid13OrLater()) {
            } else if (DeviceCompatUtils.isSamsung()) {
                // Each vendor keeps its own setting for hiding the bar or using gestures; a
                // non-zero value means the bar is hidden, and a missing one defaults to 0.
                barHidden = Settings.Global.getInt(ctx.getContentResolver(), "navigationbar_hide_bar_enabled", 0) != 0;
            } else if (DeviceCompatUtils.isMiui()) {
                barHidden = Settings.Global.getInt(ctx.getContentResolver(), "force_fsg_nav_bar", 0) != 0;
            } else if (DeviceCompatUtils.isEmui()) {
                barHidden = Settings.Global.getInt(ctx.getContentResolver(), "navigationbar_is_min", 0) != 0;
            } else if (DeviceCompatUtils.isVivo() || DeviceCompatUtils.isOppoOrRealme()) {
                barHidden = Settings.Secure.getInt(ctx.getContentResolver(), "navigation_gesture_on", 0) != 0;
            }
            boolean resultBool = !barHidden;
            boolean show = resultBool;
            // For an Activity, the decor view's flags can still hide the bar even when the
            // settings say it is visible.
            if (resultBool && ctx instanceof Activity) {
                Window window = ((Activity) ctx).getWindow();
                if (window == null) {
                    // Without a window there is nothing to check, so the bar counts as shown.
                    show = true;
                } else {
                    int sysVis = ((ViewGroup) window.getDecorView()).getSystemUiVisibility();
                    // Bit 2 is the hide-navigation system UI flag; when it is set the bar counts
                    // as not shown.
                    show = (sysVis & 2) == 0;
                }
            }
            hasReference = show;
        }

        return hasReference;
    }
}
