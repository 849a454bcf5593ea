/*
 * Reads and sets status and navigation bar colours, and reports status bar visibility, height and
 * some device traits. Colour calls branch on whether the activity targets Android 15. If it does,
 * only activities accepted by FragmentWndActivity.isBaseGgFragment are handled, through methods
 * found by reflection in initMethods. Otherwise the Window methods are called directly, but only
 * when the application does not target Android 15. Failures are swallowed, so the getter returns 0
 * and the setters do nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.provider.Settings;
import android.view.DisplayCutout;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.FragmentActivity;

import com.lorsaza.gphone.base.gab.wnd.blBaseGgFrgWnd;

import java.lang.reflect.Method;

public abstract class StatusBarUtils {
    /**
     * Set by initMethods and left null while lookup fails, so each use checks for null first.
     */
    public static Method getStatusBarColorMethod;
    public static Method setStatusBarColorMethod;

    public static int getStatusBarColor(Activity activity) {
        Window window = activity.getWindow();
        if (window != null) {
            // For an activity targeting Android 15 the Window getter is never tried; a null or
            // failed reflective result falls through to 0.
            if (DeviceCompatUtils.isTargetingAndroid15(activity)) {
                if (FragmentWndActivity.isBaseGgFragment(activity)) {
                    initMethods();
                    Method method = getStatusBarColorMethod;
                    if (method != null) {
                        try {
                            Integer num = (Integer) method.invoke(activity, new Object[0]);
                            if (num != null) {
                                return num.intValue();
                            }
                        } catch (Throwable unused) {
                        }
                    }
                }
            } else {
                BaseApplication2 app = BaseApplication2.instance;
                // This branch still checks the application's target, so an Android 15 target at
                // application level also yields 0.
                if (!DeviceCompatUtils.isTargetingAndroid15(ActivityProvider.getApplication())) {
                    try {
                        return window.getStatusBarColor();
                    } catch (Throwable unused) {
                    }
                }
            }
        }
        return 0;
    }

    public static void setStatusBarColor(Activity activity, int i) {
        Window window = activity.getWindow();
        if (window != null) {
            Window window2 = activity.getWindow();
            boolean z3 = false;
            if (window2 != null) {
                // The theme attribute is read first, and window flag bit 67108864 can only turn
                // the result on; the TypedArray is recycled once read.
                TypedArray obtainStyledAttributes = activity.obtainStyledAttributes(new int[]{android.R.attr.windowTranslucentStatus});
                z3 = obtainStyledAttributes.getBoolean(0, false);
                obtainStyledAttributes.recycle();
                if ((window2.getAttributes().flags & 67108864) != 0) {
                    z3 = true;
                }
            }
            // isTranslucentStatusBar tests the same Integer.MIN_VALUE bit added here, so the flag
            // is added only when it is not already set.
            if (!z3 && !isTranslucentStatusBar(activity)) {
                window.addFlags(Integer.MIN_VALUE);
            }
            if (DeviceCompatUtils.isTargetingAndroid15(activity)) {
                if (FragmentWndActivity.isBaseGgFragment(activity)) {
                    initMethods();
                    Method method = setStatusBarColorMethod;
                    if (method != null) {
                        try {
                            // A failed reflective call does not fall back to the Window setter;
                            // the colour is simply left unchanged.
                            method.invoke(activity, Integer.valueOf(i));
                            return;
                        } catch (Throwable unused) {
                        }
                    }
                }
            } else {
                BaseApplication2 app = BaseApplication2.instance;
                if (!DeviceCompatUtils.isTargetingAndroid15(ActivityProvider.getApplication())) {
                    try {
                        window.setStatusBarColor(i);
                    } catch (Throwable unused) {
                    }
                }
            }
        }
    }

    /**
     * False when window flag bit 1024 is set, when the decor view's system UI visibility has bit
     * 1, 4 or 2048 set, or when there is no window. Otherwise the bar is visible only if
     * getStatusBarHeight is positive.
     */
    public static boolean isStatusBarVisible(blBaseGgFrgWnd blbasegg_frgwnd) {
        Window window = blbasegg_frgwnd.getWindow();
        if (window != null) {
            if ((window.getAttributes().flags & 1024) != 0) {
                return false;
            }
            View decorView = window.getDecorView();
            if (decorView != null) {
                int systemUiVisibility = decorView.getSystemUiVisibility();
                if ((systemUiVisibility & 1) != 0 || (systemUiVisibility & 4) != 0 || (systemUiVisibility & 2048) != 0) {
                    return false;
                }
            }
            return getStatusBarHeight(blbasegg_frgwnd) > 0;
        }
        return false;
    }

    /**
     * Starts from the platform dimen status_bar_height, or 0 when no identifier is found, and on
     * Android 10 or later raises it to the display cutout's top safe inset. For example, a 63 px
     * dimen with an 80 px inset gives 80, and with no cutout it stays 63.
     */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        Integer findIdentifier = ResourceUtils.findResourceId(resources, "status_bar_height", "dimen", "android");
        if (findIdentifier == null) {
            findIdentifier = 0;
        }
        int intValue = findIdentifier.intValue();
        if (intValue != 0) {
            intValue = resources.getDimensionPixelSize(intValue);
        }
        if (DeviceCompatUtils.isAndroid10OrLater()) {
            DisplayCutout cutout = PermissionUtils.getDefaultDisplay(context).getCutout();
            return cutout != null ? Math.max(intValue, cutout.getSafeInsetTop()) : intValue;
        }
        return intValue;
    }

    /**
     * Repeats setStatusBarColor's flag step with the translucent navigation attribute and window
     * bit 134217728, though the skip test still uses isTranslucentStatusBar. The colour is set
     * unless the application targets Android 15 and hasGestureNavigation is true; setter
     * exceptions are ignored.
     */
    public static void setNavigationBarColor(blBaseGgFrgWnd blbasegg_frgwnd, int i) {
        Window window = blbasegg_frgwnd.getWindow();
        if (window != null) {
            Window window2 = blbasegg_frgwnd.getWindow();
            boolean z2 = false;
            if (window2 != null) {
                TypedArray obtainStyledAttributes = blbasegg_frgwnd.obtainStyledAttributes(new int[]{android.R.attr.windowTranslucentNavigation});
                z2 = obtainStyledAttributes.getBoolean(0, false);
                obtainStyledAttributes.recycle();
                if ((window2.getAttributes().flags & 134217728) != 0) {
                    z2 = true;
                }
            }
            if (!z2 && !isTranslucentStatusBar(blbasegg_frgwnd)) {
                window.addFlags(Integer.MIN_VALUE);
            }
            BaseApplication2 app = BaseApplication2.instance;
            BaseApplication2 application = ActivityProvider.getApplication();
            if (!DeviceCompatUtils.isTargetingAndroid15(application) || !hasGestureNavigation(application)) {
                try {
                    window.setNavigationBarColor(i);
                } catch (Throwable unused) {
                }
            }
        }
    }

    public static boolean isTablet(Context context) {
        // True if any of three checks holds, tested in order. For example, a 411 dp wide screen
        // where hasGestureNavigation is false passes only if DeviceUtils.isTabletDevice does.
        return hasGestureNavigation(context) || PermissionUtils.getSmallestScreenWidthDp(context) >= 600.0f || DeviceUtils.isTabletDevice(context);
    }

    /**
     * Before Android 10 this is always false. Later versions read the secure setting
     * navigation_mode, defaulting to 0. If that read throws, the integer resource
     * config_navBarInteractionMode is used, or 0 when not found. Only a value of 2 gives true.
     */
    public static boolean hasGestureNavigation(Context context) {
        int intValue;
        if (DeviceCompatUtils.isAndroid10OrLater()) {
            try {
                intValue = Settings.Secure.getInt(context.getContentResolver(), "navigation_mode", 0);
            } catch (Throwable unused) {
                Resources resources = context.getResources();
                Integer findIdentifier = ResourceUtils.findResourceId(resources, "config_navBarInteractionMode", "integer", "android");
                if (findIdentifier == null) {
                    findIdentifier = 0;
                }
                intValue = findIdentifier.intValue();
                intValue = intValue > 0 ? resources.getInteger(intValue) : 0;
            }
            if (2 == intValue) {
                return true;
            }
        }
        return false;
    }

    public static boolean isLightNavigationBar(FragmentActivity fragmentActivity) {
        Window window;
        // Needs isTablet, a window and bit 512 in the decor's system UI visibility before
        // NavigationBarUtil.hasNavigationBar is asked.
        if (!isTablet(fragmentActivity) || (window = fragmentActivity.getWindow()) == null || (window.getDecorView().getSystemUiVisibility() & 512) != 512) {
            return false;
        }
        return NavigationBarUtil.hasNavigationBar(fragmentActivity);
    }

    public static boolean isTranslucentStatusBar(Activity activity) {
        return (activity.getWindow().getAttributes().flags & Integer.MIN_VALUE) != 0;
    }

    /**
     * Looks up again whenever either field is null, so a failed lookup is retried on later calls.
     * An exception leaves any field not yet assigned as it was.
     */
    public static void initMethods() {
        if (getStatusBarColorMethod == null || setStatusBarColorMethod == null) {
            try {
                ContextWndChecker companion = blBaseGgFrgWnd.Companion;
                getStatusBarColorMethod = blBaseGgFrgWnd.class.getMethod("GetStatusBarColorForEdge2EdgeWnd", new Class[0]);
                setStatusBarColorMethod = blBaseGgFrgWnd.class.getMethod("SetStatusBarColorForEdge2EdgeWnd", Integer.TYPE);
            } catch (Throwable unused) {
            }
        }
    }
}
