/*
 * Handles a settings preference click by opening the import window for the move-apps ignored list,
 * with the same storage-permission gate below Android 10 as the app-groups import.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.preference.Preference;

import com.lorsaza.gphone.app2sd.MoveApps.MoveAppsIgnoredImportWnd;
import com.lorsaza.gphone.app2sd.wnd.RuntimePermissionsWnd;

/**
 * Opens the import screen of the move-apps ignored list.
 */
public final class ImportMoveAppsIgnoredClickListener implements Preference.OnPreferenceClickListener {
    public final SettingsFragment settings;

    public ImportMoveAppsIgnoredClickListener(SettingsFragment settingsFragment) {
        this.settings = settingsFragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        Context context = this.settings.requireActivity();
        // Before Android 10 the import needs storage permissions.
        if (!DeviceCompatUtils.isAndroid10OrLater() && !RuntimePermissionsWnd.areStoragePermissionsGranted(context)) {
            // Without permissions nothing is launched, and false tells the preference library that
            // the click was not consumed.
            return false;
        }
        context.startActivity(new Intent(context, MoveAppsIgnoredImportWnd.class));
        return true;
    }
}
