package unnamed;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * Opens RenameDialogFragment for one group; a null name opens it for a new group.
 */
public final class RenameDialogLauncher {
    private RenameDialogLauncher() {
    }

    /**
     * Shows the dialog unless one is already shown or the window is going away.
     */
    public static void showGidFragment(FragmentActivity activity, String name, long groupId) {
        FragmentManager fm = activity.getSupportFragmentManager();
        if (fm.findFragmentByTag(RenameDialogFragment.TAG) != null || ContextWndChecker.isWndInvalid(activity)) {
            return;
        }
        RenameDialogFragment dialog = new RenameDialogFragment();
        Bundle args = new Bundle();
        args.putLong("gid", groupId);
        args.putString("on", name);
        dialog.setArguments(args);
        MiscUtils.showDialogSafely(activity, dialog, fm, RenameDialogFragment.TAG);
    }
}
