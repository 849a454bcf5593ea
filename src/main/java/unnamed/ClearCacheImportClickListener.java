/*
 * Preference click handler that opens ClearCacheIgnoredImportWnd from the host fragment's
 * activity, with a storage-permission check that applies only below Android 10.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.preference.Preference;

import com.lorsaza.gphone.app2sd.ClearCache.ClearCacheIgnoredImportWnd;
import com.lorsaza.gphone.app2sd.wnd.RuntimePermissionsWnd;

/**
 * Opens the import screen of the clear-cache ignored list.
 */
public final class ClearCacheImportClickListener implements Preference.OnPreferenceClickListener {
    public final SettingsFragment host;

    public ClearCacheImportClickListener(SettingsFragment host) {
        this.host = host;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        // requireActivity throws IllegalStateException if the fragment is not attached.
        Context context = host.requireActivity();
        // Before Android 10 the import needs storage permissions.
        if (!DeviceCompatUtils.isAndroid10OrLater() && !RuntimePermissionsWnd.areStoragePermissionsGranted(context)) {
            // Returns false without requesting the permission, so the click counts as unhandled
            // and nothing opens.
            return false;
        }
        context.startActivity(new Intent(context, ClearCacheIgnoredImportWnd.class));
        return true;
    }
}
