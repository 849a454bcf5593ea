/*
 * Opens the ignored clear-cache apps window from the owning settings fragment's activity when the
 * preference is clicked, and returns true so the click counts as handled.
 */
package unnamed;

import androidx.preference.Preference;

import com.lorsaza.gphone.app2sd.wnd.IgnoredClearCacheAppsWnd;

public final class IgnoredCacheAppsPrefClickListener implements Preference.OnPreferenceClickListener {
    public final SettingsFragment owner;

    public IgnoredCacheAppsPrefClickListener(SettingsFragment instance) {
        this.owner = instance;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        IgnoredClearCacheAppsWnd.launchForResult(this.owner.getActivity(), -1);
        return true;
    }
}
