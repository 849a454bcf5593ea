/*
 * Handles a click on the export preference by asking the user for an export folder. On Android 10
 * or later it opens a document-tree picker under request code 9, seeded with the saved export
 * document's URI when there is one. Earlier versions need storage permissions and open
 * MySelectDirWnd at the saved export path under request code 5. In both cases the chosen folder
 * comes back through the activity's result callback.
 */
package unnamed;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;

import com.lorsaza.gphone.app2sd.IO.MySelectDirWnd;
import com.lorsaza.gphone.app2sd.wnd.PrefWnd;
import com.lorsaza.gphone.app2sd.wnd.RuntimePermissionsWnd;

public final class ExportPrefClickListener implements Preference.OnPreferenceClickListener {
    public final SettingsFragment fragment;

    public ExportPrefClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        FragmentActivity context = this.fragment.requireActivity();
        if (DeviceCompatUtils.isAndroid10OrLater()) {
            DocumentNode exportDocument = PrefWnd.getExportDocumentFile(context);
            Intent it = StorageUtils.createTreeIntent(context, exportDocument == null ? null : exportDocument.documentFile.getUri());
            try {
                context.startActivityForResult(it, 9);
                return true;
            } catch (Exception e) {
                // A launch failure is shown in a message dialog and still returns true, marking
                // the click handled.
                DialogUtils.showMessage(context, null, context.getString(2131886267));
                return true;
            }
        }
        int initState = MySelectDirWnd.DEFAULT_INDEX;
        if (!RuntimePermissionsWnd.areStoragePermissionsGranted(context)) {
            return false;
        } else {
            Intent it = new Intent(context, MySelectDirWnd.class);
            it.putExtra("init_dir", PrefWnd.getExportPath(context));
            it.putExtra("new_dir_name", "export");
            context.startActivityForResult(it, 5);
            return true;
        }
    }
}
