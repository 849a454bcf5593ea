/*
 * Preference click listener that opens notification settings through NotificationChannels for the
 * settings fragment's activity; requireActivity throws if the fragment is detached, and returning
 * true marks the click handled.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;

public final class PreferenceClickHandler implements Preference.OnPreferenceClickListener {
    public final SettingsFragment settings;

    public PreferenceClickHandler(SettingsFragment settingsFragment) {
        this.settings = settingsFragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        FragmentActivity activity = settings.requireActivity();
        NotificationChannels.openNotificationSettings(activity, activity, null, -1);
        return true;
    }
}
