package unnamed;

import androidx.preference.Preference;

import com.lorsaza.gphone.app2sd.wnd.IgnoredClearCacheAppsWnd;

/**
 * Opens the list of apps whose cache is not cleaned.
 */
public final class ClearCacheIgnoredAppsClickListener implements Preference.OnPreferenceClickListener {
    public final SettingsFragment settings;

    public ClearCacheIgnoredAppsClickListener(SettingsFragment settingsFragment) {
        this.settings = settingsFragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        IgnoredClearCacheAppsWnd.launchForResult(this.settings.requireActivity(), -1);
        return true;
    }
}
