package unnamed;

import androidx.preference.ListPreference;
import androidx.preference.Preference;

/**
 * The "view_type" list (grid or list): the summary shows the chosen entry.
 */
public final class ViewTypeChangeListener implements Preference.OnPreferenceChangeListener {
    public final SettingsFragment settings;

    public ViewTypeChangeListener(SettingsFragment settingsFragment) {
        this.settings = settingsFragment;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        ListPreference list = (ListPreference) preference;
        int index = list.findIndexOfValue(String.valueOf(newValue));
        if (index >= 0) {
            list.setSummary(list.getEntries()[index]);
        }
        return true;
    }
}
