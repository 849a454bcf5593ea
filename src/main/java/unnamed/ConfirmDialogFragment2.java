/*
 * Shows a message dialog with an optional title and a single OK button. The title and message are
 * kept in the fragment arguments, so they survive re-creation. showOrFind returns an already added
 * fragment with the same tag instead of adding a second one. Cancelling posts a fragment result
 * under the class name with button -1, then calls onLoaded with the tag on a StringCallback target
 * fragment or, failing that, on a StringCallback activity.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.BaseBundle;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.Objects;

public class ConfirmDialogFragment2 extends SafeDialogFragment {
    public static final String ARG_MESSAGE;
    public static final String ARG_TITLE;

    static {
        // Both argument keys are built from the class name by ConcatHashUtils.concat2 with
        // different suffixes, and onCreateDialog reads back these same two fields.
        String cls = ConfirmDialogFragment2.class.getName();
        ARG_TITLE = ConcatHashUtils.concat2(cls, ".t");
        ARG_MESSAGE = ConcatHashUtils.concat2(cls, ".m");
    }

    public static void show(Context context, String str, String message) {
        // Any other Context is ignored without showing anything; the class name serves as the tag,
        // so repeated calls find the existing dialog.
        if (context instanceof FragmentActivity) {
            showOrFind((FragmentActivity) context, str, message, new ConfirmDialogFragment2(),
                    ConfirmDialogFragment2.class.getName());
        }
    }

    /**
     * The bundle carries the tag and the button code under the keys tag and btn.
     * getParentFragmentManager throws IllegalStateException when the fragment is not attached, and
     * in that case the result is dropped silently.
     */
    public static void putPendingState(ConfirmDialogFragment2 uriPermissionDialogFragment, String str, int i) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("tag", str);
            bundle.putInt("btn", i);
            FragmentManager fragmentManager = uriPermissionDialogFragment.getParentFragmentManager();
            String name = ConfirmDialogFragment2.class.getName();
            fragmentManager.setFragmentResult(name, bundle);
            if (FragmentManager.isLoggingEnabled(2)) {
                Objects.toString(bundle);
            }
        } catch (IllegalStateException e) {
        }
    }

    public static ConfirmDialogFragment2 showOrFind(Object obj, CharSequence title, CharSequence message,
                                                    ConfirmDialogFragment2 newInstance, String str2) {
        FragmentActivity fragmentActivity2 = null;
        Fragment fragment = null;
        if (obj instanceof FragmentActivity) {
            fragmentActivity2 = (FragmentActivity) obj;
        } else if (obj instanceof Fragment) {
            fragment = (Fragment) obj;
        } else {
            return null;
        }
        // A Fragment caller shows the dialog in its parent fragment manager, which is the same
        // manager the tag lookup uses.
        FragmentManager fragmentManager = fragmentActivity2 != null
                ? fragmentActivity2.getSupportFragmentManager() : fragment.getParentFragmentManager();
        Fragment findFragmentByTag = fragmentManager.findFragmentByTag(str2);
        // If a fragment with this tag has another type, the method returns null without showing
        // anything.
        if (findFragmentByTag != null) {
            if (findFragmentByTag instanceof ConfirmDialogFragment2) {
                return (ConfirmDialogFragment2) findFragmentByTag;
            }
        } else if (FragmentWndActivity.IsWndInvalid(fragmentActivity2 == null ? fragment.getActivity() : fragmentActivity2)) {
            return null;
        } else {
            Bundle args = new Bundle();
            args.putCharSequence(ARG_TITLE, title);
            args.putCharSequence(ARG_MESSAGE, message);
            newInstance.setArguments(args);
            return (ConfirmDialogFragment2) showDialogSafely(obj, newInstance, str2, fragmentManager);
        }
        return null;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The arguments must already be set, as showOrFind does; a null title leaves the dialog
        // without one.
        Bundle bundle = getArguments();
        CharSequence charSequence = bundle.getCharSequence(ARG_TITLE);
        CharSequence charSequence2 = bundle.getCharSequence(ARG_MESSAGE);
        FragmentActivity activity = getActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setMessage(charSequence2)
                .setPositiveButton(android.R.string.ok, new DialogButtonListener(this, 2));
        if (charSequence != null) {
            builder.setTitle(charSequence);
        }
        return builder.create();
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        String str = getTag();
        // Cancelling reports button -1, and at most one callback runs, with the target fragment
        // taking precedence over the activity.
        ConfirmDialogFragment2.putPendingState(this, str, -1);
        Fragment fragment = getTargetFragment();
        if (fragment instanceof StringCallback) {
            ((StringCallback) fragment).onLoaded(str);
            return;
        }
        FragmentActivity activity = getActivity();
        if (activity instanceof StringCallback) {
            ((StringCallback) activity).onLoaded(str);
        }
    }
}
