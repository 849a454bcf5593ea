/*
 * Sends the user to this app's own store page when a settings entry is tapped, using the package
 * name of the hosting activity.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;

/**
 * Opens this app's page in the app store.
 */
public final class ViewOnMarketClickListener implements Preference.OnPreferenceClickListener {
    public final SettingsFragment settings;

    public ViewOnMarketClickListener(SettingsFragment settingsFragment) {
        this.settings = settingsFragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        // requireActivity throws if the fragment is no longer attached.
        FragmentActivity activity = this.settings.requireActivity();
        AppListHelper.openInMarket(-1, activity, activity.getPackageName());
        // Returning true reports the click as handled.
        return true;
    }
}
