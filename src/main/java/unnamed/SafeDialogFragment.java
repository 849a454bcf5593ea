/*
 * Dialog fragment base that avoids failing when shown, started or dismissed at awkward moments.
 * showDialogSafely and dismissIfAlive act only when the host activity passes ViewUtils.isAlive,
 * and show, onStart, onActivityCreated and dismissSafely swallow exceptions from the framework. On
 * the first onStart it captures the three buttons of an AndroidX or platform AlertDialog. It then
 * calls onButtonsReady if the dialog is already showing, a hook that subclasses override to work
 * with those buttons.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

public class SafeDialogFragment extends DialogFragment implements DialogInterface.OnShowListener {

    /**
     * Set on the first onStart, so the button lookup happens once even if the fragment starts
     * again; it turns true even when no dialog existed then.
     */
    public boolean buttonsInitialized = false;
    /**
     * The three button fields stay null when the dialog is neither kind of AlertDialog, or when it
     * has no button of that kind.
     */
    public Button positiveButton;
    public Button negativeButton;
    public Button neutralButton;

    /**
     * Shows the dialog only when host is a FragmentActivity, or a Fragment whose getActivity() is one, and
     * that activity is active; otherwise returns null without showing.
     */
    public static SafeDialogFragment showDialogSafely(Object host,
                                                      SafeDialogFragment dialog,
                                                      String tag,
                                                      FragmentManager fragmentManager) {
        FragmentActivity fragmentActivity = null;
        if (host instanceof FragmentActivity) {
            fragmentActivity = (FragmentActivity) host;
        } else if (host instanceof Fragment) {
            // A detached Fragment host gives a null activity, which leads to the null return.
            fragmentActivity = ((Fragment) host).getActivity();
        }
        if (fragmentActivity != null && ViewUtils.isAlive(fragmentActivity)) {
            // show is overridden below to swallow exceptions, so a non-null return does not prove the
            // dialog appeared.
            dialog.show(fragmentManager, tag);
            return dialog;
        }
        return null;
    }

    public static boolean dismissByTag(Fragment dialogHost, String tag) {
        // getParentFragmentManager throws IllegalStateException when dialogHost is not attached to
        // a fragment manager.
        FragmentManager fm = dialogHost.getParentFragmentManager();
        Fragment fragment = fm.findFragmentByTag(tag);
        if (fragment instanceof SafeDialogFragment) {
            SafeDialogFragment dialogFragment = (SafeDialogFragment) fragment;
            dialogFragment.dismissIfAlive();
            // Returns true whenever a SafeDialogFragment has that tag, even when its activity is
            // no longer alive and nothing is dismissed. A fragment of another type, or no
            // fragment, gives false.
            return true;
        }
        return false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        try {
            super.onActivityCreated(savedInstanceState);
        } catch (Throwable ignore) {}
    }
    
    public void dismissIfAlive() {
        FragmentActivity fragmentActivity = this.getActivity();
        if (fragmentActivity != null && ViewUtils.isAlive(fragmentActivity)) {
            dismissSafely();
        }
    }

    /**
     * Any exception from dismiss is swallowed, so a failed dismissal goes unnoticed.
     */
    public final void dismissSafely() {
        try {
            dismiss();
        } catch (Exception ignore){
        }
    }

    /**
     * Closes the dialog; with allowStateLoss also after the host's state was saved.
     */
    public final void tryCommit(boolean allowStateLoss, boolean fromOnDismiss) {
        if (allowStateLoss) {
            dismissAllowingStateLoss();
        } else {
            dismiss();
        }
    }

    /**
     * args always go to onCreate; setStyle is called only for a positive style, so 0 or less keeps the current
     * style.
     */
    public final void applyStyle(int style, Bundle args) {
        super.onCreate(args);
        if (style > 0) {
            this.setStyle(0, style);
        }
    }

    @Override
    public final void onShow(DialogInterface dialog) {
    }

    /**
     * Hook for subclasses; it runs at most once, from the first onStart, and only if the dialog
     * was showing at that point.
     */
    public void onButtonsReady() { }

    @Override
    public void onStart() {
        try {
            super.onStart();
        } catch (Exception ignore){}
        // A failing super.onStart does not stop the button lookup below.
        if (!buttonsInitialized) {
            buttonsInitialized = true;
            Dialog dialog = getDialog();
            if (dialog != null) {
                if (dialog instanceof AlertDialog) {
                    AlertDialog ad = (AlertDialog) dialog;
                    // -1, -2 and -3 are the positive, negative and neutral button ids, the same
                    // values as the platform constants used in the other branch.
                    positiveButton = ad.getButton(-1);
                    negativeButton = ad.getButton(-2);
                    neutralButton = ad.getButton(-3);
                } else if (dialog instanceof android.app.AlertDialog) {
                    android.app.AlertDialog ad = (android.app.AlertDialog) dialog;
                    positiveButton = ad.getButton(android.app.AlertDialog.BUTTON_POSITIVE);
                    negativeButton = ad.getButton(android.app.AlertDialog.BUTTON_NEGATIVE);
                    neutralButton = ad.getButton(android.app.AlertDialog.BUTTON_NEUTRAL);
                }
                dialog.findViewById(android.R.id.message);
                if (dialog.isShowing()) {
                    onButtonsReady();
                }
            }
        }
    }

    @Override
    public final void show(FragmentManager fm, String tag) {
        // Any Exception from the framework's show is dropped here and not rethrown.
        try {
            super.show(fm, tag);
        } catch (Exception ignore){
        }
    }
}
