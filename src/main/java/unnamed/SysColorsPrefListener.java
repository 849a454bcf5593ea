/*
 * Preference listener that hides the color contrast preference while the "sys_colors" boolean is
 * true and shows it while that boolean is false. Changes to any other key are ignored.
 */
package unnamed;

import android.content.SharedPreferences;

import androidx.preference.Preference;

public final class SysColorsPrefListener implements SharedPreferences.OnSharedPreferenceChangeListener {

    public final ColorContrastPrefHelper host;

    public SysColorsPrefListener(ColorContrastPrefHelper helper) {

        host = helper;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences prefs, String key) {

        if (StringUtils.equalsMaybeIgnoreCase(key, "sys_colors", false)) {
            // A missing value reads as false, so the contrast preference is then shown.
            boolean bSystemColors = prefs.getBoolean(key, false);
            Preference pref = host.colorContrastPref;
            // The helper may not have its preference yet; in that case the change is ignored.
            if (pref != null) {
                pref.setVisible(!bSystemColors);
            }
        }
    }
}
