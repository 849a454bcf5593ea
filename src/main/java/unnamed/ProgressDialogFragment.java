/*
 * Shows a progress dialog with a title and message, reusing one already registered under the
 * class-name tag in the same FragmentManager. show picks the manager from an activity or fragment
 * host. It stores title and message in the arguments of the supplied dialog and passes that dialog
 * to showDialogSafely. onCreateDialog reads the two values back.
 */
package unnamed;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

public class ProgressDialogFragment extends SafeDialogFragment {
    public static final String EXTRA_TITLE;
    public static final String EXTRA_MESSAGE;
    public static final String TAG;

    static {
        String klassStr = ProgressDialogFragment.class.getName();
        // The argument keys are the class name plus ".t" and ".m"; TAG is the bare class name.
        EXTRA_TITLE = klassStr.concat(".t");
        EXTRA_MESSAGE = klassStr.concat(".m");
        TAG = ProgressDialogFragment.class.getName();
    }

    public static final ProgressDialogFragment show(Object wnd, CharSequence title, CharSequence message, ThemedDialogBase extra) {
        FragmentActivity activity;
        Fragment fragment;
        if (wnd instanceof FragmentActivity) {
            activity = (FragmentActivity)wnd;
            fragment = null;
        } else if (wnd instanceof Fragment) {
            fragment = (Fragment)wnd;
            activity = null;
        } else {
            // Hosts other than FragmentActivity and Fragment give null.
            return null;
        }
        FragmentManager fmgr = null;
        if (activity != null) {
            fmgr = activity.getSupportFragmentManager();
        }
        if (fmgr == null)
            fmgr = fragment.getParentFragmentManager();
        String tag = ProgressDialogFragment.TAG;
        androidx.fragment.app.Fragment oldFrag = fmgr.findFragmentByTag(tag);
        // Any fragment already under the tag blocks a new one; if that fragment is not a
        // ProgressDialogFragment, null is returned.
        if (oldFrag != null) {
            if (oldFrag instanceof ProgressDialogFragment)
                return (ProgressDialogFragment)oldFrag;
        } else if (!FragmentWndActivity.IsWndInvalid(activity != null ? activity : fragment.getActivity())) {
            Bundle dat = new Bundle();
            dat.putCharSequence(ProgressDialogFragment.EXTRA_TITLE, title);
            dat.putCharSequence(ProgressDialogFragment.EXTRA_MESSAGE, message);
            // extra must be non-null, and its previous arguments are replaced. The value
            // showDialogSafely returns must be null or a ProgressDialogFragment, or the cast
            // throws ClassCastException.
            extra.setArguments(dat);
            ProgressDialogFragment newFrag = (ProgressDialogFragment)SafeDialogFragment.showDialogSafely(wnd, extra, tag, fmgr);
            return newFrag;
        }
        return null;
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        CharSequence title = requireArguments().getCharSequence(ProgressDialogFragment.EXTRA_TITLE);
        CharSequence message = requireArguments().getCharSequence(ProgressDialogFragment.EXTRA_MESSAGE);
        ProgressDialog dlg = new ProgressDialog(requireActivity());
        // The title is optional, but the message is set even when it is null.
        if (title != null)
            dlg.setTitle(title);
        dlg.setMessage(message);
        return dlg;
    }
}
