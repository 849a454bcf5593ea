package unnamed;

import android.content.DialogInterface;

import com.lorsaza.gphone.app2sd.IO.ImportWnd;

/**
 * OK of the delete dialog in ImportWnd: deletes the backup and rescans the backup folder.
 */
public final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final ImportWnd importWnd;
    public final DocumentNode model;

    public DeleteConfirmListener(ImportWnd importWnd, DocumentNode model) {
        this.importWnd = importWnd;
        this.model = model;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        try {
            this.model.documentFile.delete();
        } catch (Throwable ignored) {
        }
        this.importWnd.reloadList(true);
    }
}
