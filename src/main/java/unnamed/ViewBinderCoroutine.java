package unnamed;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

/**
 * Finds the view with viewId: kind 3 in the dialog of a DialogFragment, any other kind in the
 * fragment's own view.
 */
public final class ViewBinderCoroutine implements ViewFactory {
    public final int viewId;
    public final int kind;

    public ViewBinderCoroutine(int viewId, int kind) {
        this.viewId = viewId;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object fragment) {
        if (kind == 3) {
            DialogFragment dialogFragment = (DialogFragment) fragment;
            if (dialogFragment.getView() == null) {
                return dialogFragment.requireDialog().findViewById(viewId);
            }
            return dialogFragment.requireView().findViewById(viewId);
        }
        return ((Fragment) fragment).requireView().findViewById(viewId);
    }
}
