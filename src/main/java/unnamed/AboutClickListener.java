/*
 * Opens the about window for the activity of the owning SettingsFragment on a preference click,
 * and returns true to report the click as handled.
 */
package unnamed;

import androidx.preference.Preference;

import com.lorsaza.gphone.app2sd.wnd.AboutWnd;

public final class AboutClickListener implements Preference.OnPreferenceClickListener {
	public final SettingsFragment owner;

	public AboutClickListener(SettingsFragment settingsFragment) {
		owner = settingsFragment;
	}

	@Override
	public final boolean onPreferenceClick(Preference preference) {
		AboutWnd.start(owner.getActivity());
		return true;
	}
}
