/*
 * Opens IgnoredMovableAppsWnd for a result from the owning SettingsFragment's activity, passing
 * -1, when the preference is clicked.
 */
package unnamed;

import androidx.preference.Preference;

import com.lorsaza.gphone.app2sd.wnd.IgnoredMovableAppsWnd;

public final class IgnoredAppsClickListener implements Preference.OnPreferenceClickListener {
    public final SettingsFragment owner;

    public IgnoredAppsClickListener(SettingsFragment settingsFragment) {
        this.owner = settingsFragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        IgnoredMovableAppsWnd.launchForResult(this.owner.getActivity(), -1);
        // Returning true reports the click as handled.
        return true;
    }
}
