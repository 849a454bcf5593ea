/*
 * Handles the confirm button of a rename dialog. The trimmed text of the EditText becomes the new
 * name of the model's documentFile. On success the ImportWnd list reloads; on failure an alert
 * shows the name that was tried.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

import com.lorsaza.gphone.app2sd.IO.ImportWnd;

public final class ImportConfirmListener implements DialogInterface.OnClickListener {
    public final ImportWnd importWnd;
    public final EditText input;
    public final DocumentNode model;

    public ImportConfirmListener(ImportWnd importWnd, EditText input, DocumentNode model) {
        this.importWnd = importWnd;
        this.input = input;
        this.model = model;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        // Despite its name, this holds whether the rename succeeded.
        boolean exists;
        String name = this.input.getText().toString().trim();
        try {
            exists = this.model.documentFile.renameTo(name);
        } catch (Throwable th) {
            exists = false;
        }
        if (exists) {
            this.importWnd.reloadList(false);
        } else {
            DialogBuilders.createDialogBuilder(this.importWnd)
                .setTitle(2131886418)
                .setMessage(this.importWnd.getString(2131886880, name))
                .setPositiveButton(android.R.string.ok, null)
                .show();
        }
    }
}
