package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own preferences, the ones the settings window edits.
 */
public final class PrefUtils {
    private PrefUtils() {
    }

    public static SharedPreferences getPrefs(Context context) {
        return SettingsFragment.getAppPreferences(context);
    }

    public static void save(SharedPreferences.Editor editor) {
        editor.apply();
    }
}
