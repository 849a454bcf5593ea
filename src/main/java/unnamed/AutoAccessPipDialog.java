package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import kotlin.Pair;

/**
 * One-button dialog tracked under the tag "evw". OK sends true and cancel sends false through
 * sendResult, and only when و is non-null.
 */
@SuppressWarnings("WeakerAccess")
public final class AutoAccessPipDialog extends BaseTaskState implements DialogInterface.OnClickListener {
    public static final int DEFAULT_VALUE = 0;

    public AutoAccessPipDialog() {
        欚 = DEFAULT_VALUE;
    }

    /**
     * Returns true if a fragment tagged "evw" already exists, so a second copy is never added.
     * Returns false when the activity is gone. Otherwise returns whatever
     * FragmentLauncher.showDialog returns.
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
        fragment.鷖(BundleKt.bundleOf(new Pair[] { new Pair("nothing", Boolean.FALSE) }));
        return FragmentLauncher.showDialog(activity, fragment, fm, "evw");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Context ctx = requireContext();
        final AlertDialog.Builder builder = AlertDialogBuilder.newBuilder(ctx)
                .鷩(android.R.string.ok, this);
        setupMessage(ctx, "UseAutoAccessAndPipMsgDlgFrg",
                builder, ص(R.string.auto_access_pip_must_info), savedInstanceState);
        return builder.case_();
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        if (null != و) {
            sendResult(و, false);
        }
    }

    @Override
    public void onClick(@NonNull DialogInterface dialogInterface, int which) {
        if (null != و) {
            sendResult(و, true);
        }
    }

    /**
     * The result goes to the target fragment if it is an AppActivityHelper, or else to the host
     * activity if that is one. When neither is, nothing is sent and no error is raised.
     */
    public final void sendResult(@NonNull String requestKey, boolean bNextStep) {
        final Bundle r = 龤();
        final Fragment target = 覿(true);
        if (target instanceof AppActivityHelper) {
            LifecycleLaunches.launch(target, new FragmentResultJob(bNextStep, target, requestKey, r, null, 1));
        } else {
            final FragmentActivity activity = getActivity();
            if (activity instanceof AppActivityHelper) {
                LifecycleLaunches.launch(activity, new ActivityResultJob(bNextStep, activity, requestKey, r, null, 1));
            }
        }
    }
}
