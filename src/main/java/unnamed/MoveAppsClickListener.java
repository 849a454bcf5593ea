/*
 * Preference click handler that opens the system notification settings for the move_apps channel,
 * creating or fetching that channel first.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;

public final class MoveAppsClickListener implements Preference.OnPreferenceClickListener {
    public final SettingsFragment fragment;

    public MoveAppsClickListener(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override // androidx.preference.Preference.OnPreferenceClickListener
    public final boolean onPreferenceClick(Preference preference) {
        FragmentActivity activity = this.fragment.getActivity();
        NotificationChannels.openNotificationSettings(activity, activity, NotificationChannels.ensureChannelFor(activity, "move_apps"), -1);
        // Returning true marks the click as handled, so the preference's own default action is not
        // run.
        return true;
    }
}
