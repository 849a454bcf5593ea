package unnamed;

import androidx.fragment.app.FragmentActivity;

public final class ActivityStateChecker {
    private ActivityStateChecker() {
    }

    /**
     * True once the activity's fragment state is saved, when transactions may no longer be
     * committed.
     */
    public static boolean isStateSaved(FragmentActivity activity) {
        return activity.getSupportFragmentManager().isStateSaved();
    }
}
