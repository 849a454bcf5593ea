/*
 * Static shortcuts: five accessors return the same BaseApplication2.instance field, errors go to
 * ActivityProvider.logError, and two small helpers set a color's alpha and clamp a number.
 */
package unnamed;

import androidx.core.graphics.ColorUtils;

/**
 * Static access to the application and its error log, and a few small helpers.
 */
public final class AppContextProvider {
    private AppContextProvider() {
    }

    public static BaseApplication2 provide() {
        return BaseApplication2.instance;
    }

    public static BaseApplication2 getApp() {
        return BaseApplication2.instance;
    }

    public static BaseApplication2 getContext() {
        return BaseApplication2.instance;
    }

    public static BaseApplication2 getBaseApplication() {
        return BaseApplication2.instance;
    }

    public static BaseApplication2 getActivityProvider() {
        return BaseApplication2.instance;
    }

    public static void reportError(String message, Throwable t) {
        ActivityProvider.logError(message, t);
    }

    public static int withAlpha(int color, int alpha) {
        return ColorUtils.setAlphaComponent(color, alpha);
    }

    /**
     * The value forced into 0..max.
     */
    public static int limitRange(int value, int max) {
        // limitRange(-3, 10) gives 0, limitRange(15, 10) gives 10 and limitRange(7, 10) gives 7.
        return value < 0 ? 0 : Math.min(value, max);
    }
}
