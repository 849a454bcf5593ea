/*
 * Preference click listener that opens ManagePermissionsWnd from the host fragment's activity and
 * returns true to mark the click handled.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import androidx.preference.Preference;

import com.lorsaza.gphone.app2sd.wnd.ManagePermissionsWnd;

public final class PermissionsClickListener implements Preference.OnPreferenceClickListener {
    public final SettingsFragment host;

    public PermissionsClickListener(SettingsFragment settingsFragment) {
        this.host = settingsFragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        // requireActivity throws IllegalStateException when the fragment is not attached to an
        // activity.
        Activity activity = this.host.requireActivity();
        int i = ManagePermissionsWnd.DEFAULT_VALUE;
        activity.startActivity(new Intent(activity, ManagePermissionsWnd.class));
        return true;
    }
}
