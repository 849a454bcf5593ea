package unnamed;

import android.view.View;

import androidx.preference.PreferenceManager;

import com.lorsaza.gphone.app2sd.wnd.BatchTaskPrefWnd;

/**
 * Click handler chosen by kind: 0 always opens the clear-cache dialog; any other kind starts
 * pending tasks unless auto access is supported and the mode is 2.
 */
public final class ClearCacheClickListener implements View.OnClickListener {
    public final int kind;
    public final BatchTaskListActivity context;
    public ClearCacheClickListener(BatchTaskListActivity context, int kind) {
        this.kind = kind;
        this.context = context;
    }
    @Override
    public final void onClick(View view) {
        switch(this.kind) {
            case 0:
                BatchTaskListActivity context = this.context;
                int initToken = BatchTaskPrefWnd.initToken;
                // The mode defaults to 2 when the key has never been written.
                int mode = PreferenceManager.getDefaultSharedPreferences(context)
                        .getInt("batch_task_clear_cache_mode", 2);
                ClearCacheDialogs.show(context, 0, mode, false);
                break;
            default:
                context = this.context;
                if (context.supportsAutoAccess()) {
                    initToken = BatchTaskPrefWnd.initToken;
                    mode = PreferenceManager.getDefaultSharedPreferences(context)
                            .getInt("batch_task_clear_cache_mode", 2);
                    if (mode == 2) {
                        int secondaryMode = PreferenceManager.getDefaultSharedPreferences(context)
                                .getInt("batch_task_clear_cache_mode_dafe", 0);
                        ClearCacheDialogs.show(context, 1, secondaryMode, true);
                        // Leaves the switch, so pending tasks are not started on this path.
                        break;
                    }
                }

                // Reached when auto access is unsupported or the stored mode is anything but 2.
                context.startPendingTasks();
        }
    }
}
