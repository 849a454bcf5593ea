/*
 * Handles a click on a settings preference by opening the system notification settings for the
 * large_cache channel, after NotificationChannels has made sure that channel exists.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;

public final class LargeCacheClickListener implements Preference.OnPreferenceClickListener {

    public final SettingsFragment owner;

    public LargeCacheClickListener(SettingsFragment owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        FragmentActivity activity = this.owner.getActivity();
        // The channel is created or looked up first so that the settings screen opened next has a
        // channel to show.
        String channelId = NotificationChannels.ensureChannelFor(activity, "large_cache");
        NotificationChannels.openNotificationSettings(activity, activity, channelId, -1);
        // Returning true tells the preference framework the click was handled.
        return true;
    }
}
