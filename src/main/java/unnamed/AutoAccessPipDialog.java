package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * One-button dialog tracked under the tag "evw", telling that auto access runs with a
 * picture-in-picture progress window. OK goes on to the next step and cancel stops, both through
 * sendResult.
 */
public final class AutoAccessPipDialog extends WizardBase implements DialogInterface.OnClickListener {

    /**
     * Returns true if a fragment tagged "evw" already exists, so a second copy is never added.
     * Returns false when the activity is gone. Otherwise returns whether the dialog was shown.
     */
    public static boolean showIfNeeded(@NonNull BaseWindowActivity activity) {
        final FragmentManager fm = activity.getSupportFragmentManager();
        final Fragment prevFrg = fm.findFragmentByTag("evw");
        if (prevFrg != null) {
            return true;
        }

        // create dialog
        if (ObjectUtils.isActivityGone(activity)) {
            return false; // no longer alive
        }

        final AutoAccessPipDialog fragment = new AutoAccessPipDialog();
        return SafeDialogFragment.showDialogSafely(activity, fragment, "evw", fm) != null;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final FragmentActivity activity = requireActivity();
        final AlertDialog.Builder builder = DialogBuilders.createDialogBuilder(activity)
                .setPositiveButton(android.R.string.ok, this);
        showDialogFragment(activity, "UseAutoAccessAndPipMsgDlgFrg",
                builder, getString(R.string.auto_access_pip_must_info), savedInstanceState);
        return builder.create();
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        if (null != getTag()) {
            sendResult(getTag(), false);
        }
    }

    @Override
    public void onClick(@NonNull DialogInterface dialogInterface, int which) {
        if (null != getTag()) {
            sendResult(getTag(), true);
        }
    }

    /**
     * The result goes to the target fragment if it is a StringCallback, or else to the host
     * activity if that is one: onLoadFailed(tag) goes on to the next step, onLoaded(tag) stops.
     * When neither listens, nothing is sent and no error is raised.
     */
    public final void sendResult(@NonNull String requestKey, boolean bNextStep) {
        final Fragment target = getTargetFragment();
        StringCallback listener = null;
        if (target instanceof StringCallback) {
            listener = (StringCallback) target;
        } else {
            final FragmentActivity activity = getActivity();
            if (activity instanceof StringCallback) {
                listener = (StringCallback) activity;
            }
        }
        if (listener == null) {
            return;
        }
        if (bNextStep) {
            listener.onLoadFailed(requestKey);
        } else {
            listener.onLoaded(requestKey);
        }
    }
}
