package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.lorsaza.gphone.app2sd.acs.AutoAccessSrvc;

/**
 * Receivers of a BatchTaskListActivity. kind 0 takes AutoAccessSrvc's ActionFinished for the app
 * being handled, kind 1 the app's own package-changed broadcasts.
 */
public final class PackageBroadcastReceiver extends BroadcastReceiver {
    public final BatchTaskListActivity host;
    public final int kind;

    public PackageBroadcastReceiver(BatchTaskListActivity host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        final BatchTaskListActivity wnd = this.host;
        if (kind == 0) {
            if (wnd.pendingPkgs == null) {
                return;
            }
            final boolean success = intent.getBooleanExtra("sc", false);
            final boolean byUser = intent.getBooleanExtra("cu", false);
            final String pkg = intent.getStringExtra("ap");
            AppCrashHandler.isFeatureEnabled(wnd, "acs.ACTION_FINISHED received, " + (success ? "succ" : "fail")
                    + ", " + pkg + (byUser ? ", cancelled by user" : ""));
            // An app done without error is recorded with an empty text (the move window reads it as
            // pending until the system shows the app moved).
            if (pkg != null) {
                final String error = success ? "" : AutoAccessSrvc.getError(wnd);
                wnd.skippedPkgs.put(pkg, success || !TextUtils.isEmpty(error) ? error : wnd.getString(R.string.acs_failed));
            }
            // The app info screen, opened without a request code, is closed by bringing this
            // window back on top; the run then moves on as on a return from it (request 10000).
            wnd.waitingForAppSettings = false;
            wnd.restartActivity();
            wnd.onActivityResultFragments(10000, android.app.Activity.RESULT_CANCELED, null);
            return;
        }
        // A package list that changes during a run is reloaded when the run ends.
        if (wnd.pendingPkgs == null) {
            wnd.reloadTasks();
            wnd.updateAdapter();
        } else {
            wnd.pendingUpdate = true;
        }
    }
}
