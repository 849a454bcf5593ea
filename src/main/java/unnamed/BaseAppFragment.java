package unnamed;

import androidx.fragment.app.Fragment;

/**
 * A themed dialog that reports to the fragment that opened it.
 */
public abstract class BaseAppFragment extends ThemedDialogFragment {

    /**
     * The fragment this dialog reports to: its target fragment, else (with parentToo) its parent.
     */
    public final Fragment getTargetOrParent(boolean parentToo) {
        Fragment target = getTargetFragment();
        if (target == null && parentToo) {
            target = getParentFragment();
        }
        return target;
    }

    /**
     * Makes target the fragment this dialog reports to, with requestCode for its result.
     */
    @SuppressWarnings("deprecation")
    public final void setTarget(int requestCode, Fragment target) {
        setTargetFragment(target, requestCode);
    }
}
