/*
 * Handles a click on the import preference by starting ImportWnd from the settings fragment's
 * activity.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.preference.Preference;

import com.lorsaza.gphone.app2sd.IO.ImportWnd;
import com.lorsaza.gphone.app2sd.wnd.RuntimePermissionsWnd;

public final class ImportClickListener implements Preference.OnPreferenceClickListener {
    public final SettingsFragment settings;

    public ImportClickListener(SettingsFragment settingsFragment) {
        this.settings = settingsFragment;
    }

    @Override // androidx.preference.Preference.OnPreferenceClickListener
    public final boolean onPreferenceClick(Preference preference) {
        Context context = this.settings.requireActivity();
        int i = ImportWnd.MODE_ALL;
        // Before Android 10 the import needs storage permissions; without them the listener
        // returns false, leaving the click unhandled, and starts nothing.
        if (!DeviceCompatUtils.isAndroid10OrLater() && !RuntimePermissionsWnd.areStoragePermissionsGranted(context)) {
            return false;
        }
        context.startActivity(new Intent(context, (Class<?>) ImportWnd.class));
        return true;
    }
}
