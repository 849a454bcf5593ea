/*
 * Three names for the same call, each giving what SettingsFragment.getAppPreferences opens for the
 * context, so callers using any of them share one store.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's default preferences, as SettingsFragment.getAppPreferences opens them.
 */
public final class AppPrefs {
    public static SharedPreferences get(Context context) {
        return SettingsFragment.getAppPreferences(context);
    }

    public static SharedPreferences getAppPreferences(Context context) {
        return SettingsFragment.getAppPreferences(context);
    }

    public static SharedPreferences getDefault(Context context) {
        return SettingsFragment.getAppPreferences(context);
    }
}
