/*
 * Observes import status for one of three import windows and mirrors it in that window's UI. The
 * index picks the window type and the status class, and each branch handles the status the same
 * way. A null status is ignored, and the progress bar shows while importing. Otherwise the bar is
 * hidden and either a confirmation dialog tagged "import_done" or a message dialog with the
 * current log text is shown. wndHolder supplies the views and hosts the dialogs, and ctxHolder
 * supplies the string resources.
 */
package unnamed;

import android.content.Context;
import android.widget.ProgressBar;

import androidx.lifecycle.Observer;

import com.lorsaza.gphone.app2sd.ClearCache.ClearCacheIgnoredImportWnd;
import com.lorsaza.gphone.app2sd.MoveApps.MoveAppsIgnoredImportWnd;
import com.lorsaza.gphone.app2sd.group.ui.AppGroupsImportWnd;
import com.lorsaza.gphone.app2sd.group.ui.ImportStatus;

public final class ImportResultObserver implements Observer {
    /**
     * 0 selects AppGroupsImportWnd, 1 selects ClearCacheIgnoredImportWnd, and any other value
     * selects MoveAppsIgnoredImportWnd; both holders must be of the selected type or the casts
     * fail.
     */
    public final int index;
    public final BaseWindowActivity wndHolder;
    public final BaseWindowActivity ctxHolder;

    public ImportResultObserver(BaseWindowActivity wnd, BaseWindowActivity ctx, int type) {
        this.index = type;
        this.wndHolder = wnd;
        this.ctxHolder = ctx;
    }

    @Override
    public final void onChanged(Object object) {
        // Cases 0 and 1 return on every path, and default has no body, so any other index, such as
        // 2 or -1, leaves the switch and runs the MoveApps code after it.
        switch (this.index) {
            case 0: {
                AppGroupsImportWnd appGroupsImportWnd = (AppGroupsImportWnd) this.wndHolder;
                Context context = (AppGroupsImportWnd) this.ctxHolder;
                ImportStatus importStatus = (ImportStatus) object;
                if (importStatus == null) {
                    return;
                }
                // Visibility 0 shows the progress bar and the method stops there; the dialogs wait
                // for a later update whose importing flag is false.
                if (importStatus.m_bImporting) {
                    ((ProgressBar) appGroupsImportWnd.progressView.getValue()).setVisibility(0);
                    return;
                }
                ((ProgressBar) appGroupsImportWnd.progressView.getValue()).setVisibility(8);
                // A non-null last imported directory takes the confirm path, built from two string
                // resources and passed to showOrFind with the tag "import_done".
                if (importStatus.m_dfLastImportedDir != null) {
                    DialogUtils dialog = (DialogUtils) ConfirmDialogFragment2.showOrFind(appGroupsImportWnd, context.getString(2131886244), context.getString(2131886113), new DialogUtils(), "import_done");
                    return;
                }
                String string = context.getString(2131886244);
                String string2 = AppUtils3.getLog();
                // The parameter object is reused to hold the log text, and a null log becomes an
                // empty string before the String cast.
                if (string2 != null) {
                    object = string2;
                } else {
                    object = "";
                }
                DialogUtils.showMessage(appGroupsImportWnd, string, (String) object);
                return;
            }
            case 1: {
                ClearCacheIgnoredImportWnd clearCacheIgnoredImportWnd = (ClearCacheIgnoredImportWnd) this.wndHolder;
                Context context = (ClearCacheIgnoredImportWnd) this.ctxHolder;
                com.lorsaza.gphone.app2sd.ClearCache.ImportStatus importStatus = (com.lorsaza.gphone.app2sd.ClearCache.ImportStatus) object;
                if (importStatus == null) {
                    return;
                }
                // Same flow as case 0, using this window's lazyOne bar and the ClearCache
                // ImportStatus fields importing and lastImportedDir.
                if (importStatus.importing) {
                    ((ProgressBar) clearCacheIgnoredImportWnd.lazyOne.getValue()).setVisibility(0);
                    return;
                }
                ((ProgressBar) clearCacheIgnoredImportWnd.lazyOne.getValue()).setVisibility(8);
                if (importStatus.lastImportedDir != null) {
                    DialogUtils dialog = (DialogUtils) ConfirmDialogFragment2.showOrFind(clearCacheIgnoredImportWnd, context.getString(2131886244), context.getString(2131886113), new DialogUtils(), "import_done");
                    return;
                }
                String string = context.getString(2131886244);
                String string2 = AppUtils3.getLog();
                if (string2 != null) {
                    object = string2;
                } else {
                    object = "";
                }
                DialogUtils.showMessage(clearCacheIgnoredImportWnd, string, (String) object);
                return;
            }
            default: 
        }
        MoveAppsIgnoredImportWnd moveAppsIgnoredImportWnd = (MoveAppsIgnoredImportWnd) this.wndHolder;
        Context context = (MoveAppsIgnoredImportWnd) this.ctxHolder;
        // The MoveApps branch follows the same steps with its own ImportStatus class and
        // progressView.
        com.lorsaza.gphone.app2sd.MoveApps.ImportStatus importStatus = (com.lorsaza.gphone.app2sd.MoveApps.ImportStatus) object;
        if (importStatus == null) {
            return;
        }
        if (importStatus.importing) {
            ((ProgressBar) moveAppsIgnoredImportWnd.progressView.getValue()).setVisibility(0);
            return;
        }
        ((ProgressBar) moveAppsIgnoredImportWnd.progressView.getValue()).setVisibility(8);
        if (importStatus.lastImportedDir != null) {
            DialogUtils dialog = (DialogUtils) ConfirmDialogFragment2.showOrFind(moveAppsIgnoredImportWnd, context.getString(2131886244), context.getString(2131886113), new DialogUtils(), "import_done");
            return;
        }
        String string = context.getString(2131886244);
        String string2 = AppUtils3.getLog();
        if (string2 != null) {
            object = string2;
        } else {
            object = "";
        }
        DialogUtils.showMessage(moveAppsIgnoredImportWnd, string, (String) object);
    }
}
