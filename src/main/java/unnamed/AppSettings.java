/*
 * Reads and writes boolean flags in the preferences that PrefUtils.getPrefs gives for the
 * application instance.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Flags kept in the app's own preferences, such as the accepted privacy policy.
 */
public final class AppSettings {
    private AppSettings() {
    }

    public static SharedPreferences getSettings(Context context) {
        return PrefUtils.getPrefs(context);
    }

    public static void putBoolean(String key, boolean value) {
        // apply updates the in-memory values at once and writes to disk in the background.
        BaseApplication app = BaseApplication.instance;
        getSettings(app).edit().putBoolean(key, value).apply();
    }

    public static boolean isFlagSet(String key) {
        BaseApplication app = BaseApplication.instance;
        // A key never set reads as false.
        return getSettings(app).getBoolean(key, false);
    }
}
