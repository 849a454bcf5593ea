/*
 * Handles clicks for a BatchTaskListActivity, with kind choosing the action. Kind 0 always opens
 * the mode dialog with the stored clear-cache mode. Any other kind either asks once more or starts
 * the pending tasks at once. The dialog is shown through SafeDialogFragment and is skipped while
 * one with the same tag already exists.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.preference.PreferenceManager;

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
                // The stored mode falls back to 2 when the preference has never been written.
                int mode = PreferenceManager.getDefaultSharedPreferences(context)
                        .getInt("batch_task_clear_cache_mode", 2);
                showModeDialog(context, 0, mode, false);
                break;
            default:
                context = this.context;
                // Hosts without auto access skip every preference read and go straight to starting
                // the pending tasks.
                if (context.supportsAutoAccess()) {
                    mode = PreferenceManager.getDefaultSharedPreferences(context)
                            .getInt("batch_task_clear_cache_mode", 2);
                    // Only mode 2 prompts, opening style 1 with the secondary mode (default 0) and
                    // dontAskAgain set; the break leaves the tasks unstarted here.
                    if (mode == 2) {
                        int secondaryMode = PreferenceManager.getDefaultSharedPreferences(context)
                                .getInt("batch_task_clear_cache_mode_dafe", 0);
                        showModeDialog(context, 1, secondaryMode, true);
                        break;
                    }
                }

                // Reached for hosts without auto access and for any stored mode other than 2.
                context.startPendingTasks();
        }
    }

    /**
     * Shows the clear-cache mode dialog, once: style 0 picks the default mode, style 1 asks for
     * this run and offers "don't ask again". The answer reaches the host as an OptionsMenuHost.
     */
    public static void showModeDialog(FragmentActivity host, int style, int mode, boolean dontAskAgain) {
        FragmentManager fm = host.getSupportFragmentManager();
        // Returning early when a dialog with this tag is present stops repeated clicks from
        // stacking a second dialog.
        if (fm.findFragmentByTag(ModePermissionDialog.TAG) != null) {
            return;
        }
        ModePermissionDialog dialog = new ModePermissionDialog();
        Bundle args = new Bundle();
        args.putInt("sf", style);
        args.putInt("md", mode);
        args.putBoolean("daa", dontAskAgain);
        dialog.setArguments(args);
        SafeDialogFragment.showDialogSafely(host, dialog, ModePermissionDialog.TAG, fm);
    }
}
