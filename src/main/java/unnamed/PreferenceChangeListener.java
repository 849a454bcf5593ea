/*
 * Records an app launch in analytics for the settings fragment's activity whenever the watched
 * preference changes. It returns true, so the preference keeps the new value.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;

public final class PreferenceChangeListener implements Preference.OnPreferenceChangeListener {
    public final SettingsFragment fragment;

    public PreferenceChangeListener(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override // androidx.preference.Preference.OnPreferenceChangeListener
    public final boolean onPreferenceChange(Preference preference, Object obj) {
        String str = (String) obj;
        AnalyticsManager analyticsManager = AnalyticsManager.getInstance();
        FragmentActivity activity = this.fragment.getActivity();
        analyticsManager.getClass();
        // The activity may be null if the fragment is detached when the change arrives.
        AnalyticsManager.trackLaunch(activity);
        return true;
    }
}
