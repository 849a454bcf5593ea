/*
 * Opens the more-apps screen from the settings fragment's activity when the preference is clicked.
 * It returns true to mark the click as handled.
 */
package unnamed;

import androidx.preference.Preference;

import com.lorsaza.gphone.app2sd.wnd.PrefWnd;

public final class SettingsClickListener implements Preference.OnPreferenceClickListener {
    public final SettingsFragment settingsWnd;

    public SettingsClickListener(SettingsFragment settingsFragment) {
        this.settingsWnd = settingsFragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        // requireActivity throws IllegalStateException when the fragment is not attached to an
        // activity.
        PrefWnd.openMoreApps(this.settingsWnd.requireActivity());
        return true;
    }
}
