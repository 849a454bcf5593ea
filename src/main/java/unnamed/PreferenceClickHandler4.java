/*
 * Preference click listener that calls CommonUtils.shareApp with the owning settings fragment's
 * activity and 6, then returns true so the click counts as handled.
 */
package unnamed;

import androidx.preference.Preference;

public final class PreferenceClickHandler4 implements Preference.OnPreferenceClickListener {
    public final SettingsFragment owner;

    public PreferenceClickHandler4(SettingsFragment owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        CommonUtils.shareApp(this.owner.getActivity(), 6);
        return true;
    }
}
