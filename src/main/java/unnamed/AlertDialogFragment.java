/*
 * Shows an alert dialog fragment whose title, message and button labels travel in its arguments
 * Bundle, and reports how it ended. show picks the fragment manager from an activity or fragment
 * parent, returns any fragment already under the tag, fills the arguments and shows the dialog
 * through SafeDialogFragment. onCreateDialog reads the same keys back to build an AlertDialog. A
 * cancel goes to notifyDismissed, which posts a fragment result through saveResult before it tells
 * a listener.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.Objects;

public class AlertDialogFragment extends SafeDialogFragment {
    public static final String KEY_TITLE;
    public static final String KEY_MESSAGE;
    public static final String KEY_POSITIVE;
    public static final String KEY_NEGATIVE;
    public static final String KEY_NEUTRAL;

    static {
        // Each key is built from the class name and a short suffix, so these entries are kept
        // apart from other keys in the same Bundle.
        String name = AlertDialogFragment.class.getName();
        KEY_TITLE = ConcatHashUtils.concat2(name, ".t");
        KEY_MESSAGE = ConcatHashUtils.concat2(name, ".m");
        KEY_POSITIVE = ConcatHashUtils.concat2(name, ".ok");
        KEY_NEGATIVE = ConcatHashUtils.concat2(name, ".cancel");
        KEY_NEUTRAL = ConcatHashUtils.concat2(name, ".neutral");
    }

    /**
     * Returns null in three cases: parent is neither a FragmentActivity nor a Fragment, the tag
     * already belongs to a fragment of another type, or the window is invalid. An
     * AlertDialogFragment already under the tag is returned as it is, so dlg and the new texts are
     * not used. The neutral label is always null here, so dialogs shown this way have no neutral
     * button.
     */
    public static AlertDialogFragment show(Object parent, String tag, CharSequence title,
                                           CharSequence msg, String strOkBtn, String strCancelBtn, AlertDialogFragment dlg) {
        final FragmentActivity activity;
        final Fragment fragment;
        if (parent instanceof FragmentActivity) {
            activity = (FragmentActivity) parent;
            fragment = null;
        } else if (parent instanceof Fragment) {
            fragment = (Fragment) parent;
            activity = null;
        } else {
            return null;
        }
        // A fragment parent uses its parent fragment manager, so the dialog sits beside that
        // fragment in the same manager.
        FragmentManager fm = activity != null ? activity.getSupportFragmentManager() :
                fragment.getParentFragmentManager();
        Fragment oldFragment = fm.findFragmentByTag(tag);
        if (oldFragment != null) {
            return (oldFragment instanceof AlertDialogFragment) ? ((AlertDialogFragment) oldFragment) : null;
        }
        FragmentActivity context = activity != null ? activity : fragment.getActivity();
        if (FragmentWndActivity.IsWndInvalid(context)) {
            return null;
        }

        Bundle args = new Bundle();
        args.putCharSequence(KEY_TITLE, title);
        args.putCharSequence(KEY_MESSAGE, msg);
        args.putString(KEY_POSITIVE, strOkBtn);
        args.putString(KEY_NEGATIVE, strCancelBtn);
        args.putString(KEY_NEUTRAL, null);
        dlg.setArguments(args);
        // Only a fragment parent is passed to the dialog. notifyDismissed falls back to the
        // hosting activity when getTargetFragment() is not a listener.
        if (null != fragment) {
            dlg.setTargetFragment(fragment, 0);
        }
        return (AlertDialogFragment) SafeDialogFragment.showDialogSafely(parent, dlg, tag, fm);
    }

    /**
     * Any listener registered for the class-name request key gets the tag and button index under
     * "tag" and "btn". getParentFragmentManager throws IllegalStateException when the dialog is
     * not attached, and then the result is dropped without an error.
     */
    public static void saveResult(AlertDialogFragment dialog, String tag, int btn) {
        try {
            Bundle data = new Bundle();
            data.putString("tag", tag);
            data.putInt("btn", btn);
            FragmentManager fm = dialog.getParentFragmentManager();
            // the result is stored in the fragment manager under this class name
            String requestKey = AlertDialogFragment.class.getName();
            fm.setFragmentResult(requestKey, data);
        } catch (IllegalStateException e) {
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requireArguments throws if no arguments were set, so the dialog has to be created
        // through show or be given the same keys beforehand.
        Bundle args = requireArguments();

        CharSequence title = args.getCharSequence(KEY_TITLE);
        CharSequence msg = args.getCharSequence(KEY_MESSAGE);
        String strOk = args.getString(KEY_POSITIVE);
        String strCancel = args.getString(KEY_NEGATIVE);
        String strNeutral = args.getString(KEY_NEUTRAL);

        FragmentActivity activity = getActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setMessage(msg);
        // Buttons are added only for non-empty labels. The index given to DialogClickHandler is
        // 0 for positive, 1 for neutral and 2 for negative.
        if (!TextUtils.isEmpty(strOk)) {
            builder.setPositiveButton(strOk, new DialogClickHandler(this, 0));
        }
        if (!TextUtils.isEmpty(strNeutral)) {
            builder.setNeutralButton(strNeutral, new DialogClickHandler(this, 1));
        }
        if (!TextUtils.isEmpty(strCancel)) {
            builder.setNegativeButton(strCancel, new DialogClickHandler(this, 2));
        }
        // Only null skips the title. Buttons differ here: an empty label skips its button, but an
        // empty title is still set.
        if (null != title) {
            builder.setTitle(title);
        }
        AlertDialog dlg = builder.create();
        return dlg;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // A cancel, such as a back press or a tap outside, is reported as a dismissal with button
        // -1.
        notifyDismissed();
    }

    /**
     * Does nothing when the tag is null. Otherwise it records -1 first and then notifies a
     * listener: getTargetFragment() if it is one, else the hosting activity.
     */
    public final void notifyDismissed() {
        final String tag = getTag();
        if (null == tag) {
            return;
        }
        // A result of -1 means the dialog closed without a button being pressed.
        saveResult(this, tag, -1);
        // find listener
        Fragment fragment = getTargetFragment();
        if (fragment instanceof StringEventListener) {
            ((StringEventListener) fragment).onError(tag);
        } else if (fragment instanceof ActivityAware) {
            // An ActivityAware that is not an AppHostActivity fails here with ClassCastException.
            Activity activity = (AppHostActivity) (ActivityAware) fragment;
            // Only the ConfirmDialogFragment tag finishes the activity; other tags are ignored by
            // ActivityAware listeners.
            if (ConfirmDialogFragment.class.getName().equals(tag)) {
                activity.finish();
            }
        } else {
            // If there is no target fragment, or it is neither listener type, the hosting activity
            // is checked in the same order.
            FragmentActivity activity = getActivity();
            if (activity instanceof StringEventListener) {
                ((StringEventListener) activity).onError(tag);
            } else if (activity instanceof ActivityAware) {
                Activity appActivity = (AppHostActivity) (ActivityAware) activity;
                if (ConfirmDialogFragment.class.getName().equals(tag)) {
                    appActivity.finish();
                }
            }
        }
    }
}
