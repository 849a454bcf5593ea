package unnamed;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * The OK button of a ConfirmDialogFragment2: records button code 1 under the dialog's tag, then
 * tells the target fragment, or else the hosting activity, through onLoadFailed(tag), the call its
 * hosts go on with (cancel sends onLoaded, as AutoAccessPipDialog does).
 */
public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final ConfirmDialogFragment2 dialog;
    public final int kind;

    public DialogButtonListener(ConfirmDialogFragment2 dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        String tag = dialog.getTag();
        ConfirmDialogFragment2.putPendingState(dialog, tag, 1);
        Fragment target = dialog.getTargetFragment();
        if (target instanceof StringCallback) {
            ((StringCallback) target).onLoadFailed(tag);
            return;
        }
        FragmentActivity activity = dialog.getActivity();
        if (activity instanceof StringCallback) {
            ((StringCallback) activity).onLoadFailed(tag);
        }
    }
}
