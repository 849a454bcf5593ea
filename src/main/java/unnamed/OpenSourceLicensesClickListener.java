/*
 * Starts AboutWnd for a result from the settings fragment's activity when the preference is
 * clicked, passing 10 and -1.
 */
package unnamed;

import androidx.preference.Preference;

import com.lorsaza.gphone.app2sd.wnd.AboutWnd;

public final class OpenSourceLicensesClickListener implements Preference.OnPreferenceClickListener {
    public final SettingsFragment host;

    public OpenSourceLicensesClickListener(SettingsFragment settingsFragment) {
        this.host = settingsFragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        AboutWnd.startForResult(this.host.getActivity(), 10, -1);
        // True tells the preference that the click is handled.
        return true;
    }
}
