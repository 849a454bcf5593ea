/*
 * Reads app_list.csv from a chosen folder into a list of PseudoAppObj and opens InstallAppsWnd
 * with it. start() shows a progress dialog on the ImportWnd. runWith() parses the file while
 * holding the AppUtils3 class lock and writes problems to the AppUtils3 log buffer. onResult()
 * closes the dialog and either shows that log when the result is null or launches the install
 * list. csvFolder is set in runWith() and read in onResult().
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;

import com.lorsaza.gphone.app2sd.IO.ImportWnd;
import com.lorsaza.gphone.app2sd.IO.InstallAppsWnd;
import com.lorsaza.gphone.app2sd.IO.PseudoAppObj;
import com.lorsaza.gphone.app2sd.R;
import com.lorsaza.gphone.app2sd.wnd.RuntimePermissionsWnd;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public final class ImportAppListTask extends BindingHost {
    public final ImportWnd importWnd;
    public DocumentNode csvFolder;

    public ImportAppListTask(ImportWnd wnd) {
        this.importWnd = wnd;
    }

    @Override
    public final void start() {
        // progress is cleared first and stays null when the window is invalid, which onResult
        // checks before dismissing.
        this.importWnd.progress = null;
        if (!this.importWnd.IsWndInvalid()) {
            Resources res = this.importWnd.getResources();
            this.importWnd.progress = ProgressDialog.showWithMessage(this.importWnd, res.getString(R.string.app_name), res.getString(R.string.please_wait_));
        }
    }

    @Override
    public final Object runWith(Object... params) {
        DocumentNode[] folders = (DocumentNode[]) params;
        // Only the first folder is used; no folder or a null one yields null, which onResult
        // answers with the log dialog.
        if (folders.length <= 0 || folders[0] == null) {
            return null;
        }

        this.csvFolder = folders[0];
        Context context = this.importWnd;
        synchronized (AppUtils3.class) {
            // Cleared at the start of each import so the failure dialog shows this run's messages.
            AppUtils3.clearLog();
            try {
                DocumentNode csv = this.csvFolder.findChild("app_list.csv");
                if (csv == null) {
                    throw new IOException("failed to find app_list.csv from " + this.csvFolder.getDisplayPath());
                }
                InputStream in = csv.openInputStream2(context);
                CsvReader reader = new CsvReader(new InputStreamReader(in));
                try {

                int line = 0;
                int ver = -1;
                // Rows are skipped until a single-cell row starting with version= is found;
                // version=6 sets ver to 6 and ends the scan. A non-numeric value leaves ver at -1
                // but still ends the scan.
                for (; ; ) {
                    String[] lineData = reader.readRow();
                    if (lineData == null) {
                        break;
                    }
                    ++line;
                    if (lineData.length == 1 && lineData[0].startsWith("version=")) {
                        lineData[0] = lineData[0].replace("version=", "");

                        try {
                            ver = Integer.parseInt(lineData[0]);
                        } catch (NumberFormatException e) {
                        }
                        break;
                    }
                }

                ArrayList<PseudoAppObj> list = null;
                // A ver of -1 (missing or unparsable) or above 6 aborts with a log entry naming
                // the last row read; list stays null, so null is returned.
                if (ver == -1 || ver > 6) {
                    AppUtils3.logBuffer.append("Line #").append(line).append(": failed to find version information, import abort!");
                } else {
                    list = new ArrayList<>();
                    boolean skipHeader = false;
                    for (; ; ) {
                        String[] lineData = reader.readRow();
                        if (lineData == null) {
                            break;
                        }

                        ++line;
                        // Rows with fewer than 4 or more than 11 cells are logged and skipped; the
                        // first row of valid width after the version row is taken as the header
                        // and dropped.
                        if (lineData.length < 4 || lineData.length > 11) {
                            AppUtils3.logBuffer.append("Line #").append(line).append(": column number is not correct, ignore it!");
                        } else if (!skipHeader) {
                            skipHeader = true;
                        } else {
                            PseudoAppObj pso = new PseudoAppObj();
                            pso.packageName = lineData[0];
                            pso.label = lineData[1];
                            // isSystemApp and isMoved are true only when their cell is empty.
                            pso.isSystemApp = lineData[2].equals("");
                            pso.isMoved = lineData[3].equals("");
                            // Optional cells go by row width: 5 or more sets dataSize from cell 4,
                            // 6 or more sourceDir from cell 5, 8 or more dataDir from cell 6, and
                            // 11 cacheSize from cell 9; cells 7, 8 and 10 are not read. A 7-cell
                            // row sets dataSize and sourceDir only.
                            if (lineData.length >= 5) {
                                // A non-numeric size throws NumberFormatException, caught below,
                                // so one bad row ends the whole import with a null result.
                                pso.dataSize = Long.parseLong(lineData[4]);
                            }
                            if (lineData.length >= 6) {
                                pso.sourceDir = lineData[5];
                            }
                            if (lineData.length >= 8) {
                                // An empty dataDir cell becomes null.
                                pso.dataDir = lineData[6].isEmpty() ? null : lineData[6];
                            }
                            if (lineData.length >= 11) {
                                pso.cacheSize = Long.parseLong(lineData[9]);
                            }

                            list.add(pso);
                        }
                    }
                }

                return list;
                } finally {
                    // The reader is closed on every exit from this block, including the return of
                    // the list.
                    reader.close();
                }
            } catch (IOException | NumberFormatException e) {
                AppUtils3.logBuffer.append("Import(), exception=").append(e);
                return null;
            }
        }
    }

    @Override
    public final void onResult(Object result) {
        ArrayList<PseudoAppObj> appList = (ArrayList) result;

        // The dialog is closed before any result handling, for success and failure alike.
        if (this.importWnd.progress != null) {
            this.importWnd.progress.dismiss();
            this.importWnd.progress = null;
        }

        if (appList == null) {
            if (!this.importWnd.IsWndInvalid()) {
                // A null result shows the collected log in an alert, unless the window is no
                // longer valid.
                DialogBuilders.createDialogBuilder(this.importWnd).setTitle(R.string.app_name).setMessage(AppUtils3.getLog()).setPositiveButton(17039370, null).show();
            }
        } else {
            // The document name becomes the hint text, with null replaced by an empty string.
            String csvName = this.csvFolder.documentFile.getName();
            // The install list opens only when DeviceCompatUtils.isAndroid10OrLater() is true or
            // RuntimePermissionsWnd reports storage permissions granted; otherwise the parsed list
            // is dropped without a message.
            if (DeviceCompatUtils.isAndroid10OrLater() || RuntimePermissionsWnd.areStoragePermissionsGranted(this.importWnd)) {
                Intent listIntent = new Intent(this.importWnd, InstallAppsWnd.class);
                listIntent.putExtra(InstallAppsWnd.KEY_APP_LIST, appList);
                listIntent.putExtra(InstallAppsWnd.KEY_HINT_TEXT, csvName == null ? "" : csvName);
                this.importWnd.startActivity(listIntent);
            }
        }
    }
}
