/*
 * Click listener for the color picker dialog's buttons. Mode 0 only casts the target fragment, or
 * else the host activity, to EventCallback. Any other mode reads the picked color and reports it
 * through onEvent, to the target fragment if one is set and otherwise to the host activity.
 */
package unnamed;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public final class DialogClickHandler2 implements DialogInterface.OnClickListener {
    public final int mode;
    public final ColorPickerDialogFragment fragmentHost;

    public DialogClickHandler2(final ColorPickerDialogFragment dialog, final int mode) {
        this.mode = mode;
        this.fragmentHost = dialog;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        final int mode = this.mode;
        final ColorPickerDialogFragment dialog = this.fragmentHost;
        switch (mode) {
            default:
                final int color = dialog.colorPickerView.getColor();
                // The target fragment takes precedence and the activity is used only when no
                // target is set, so at most one receiver is notified. Either cast throws
                // ClassCastException if the receiver does not implement EventCallback.
                final Fragment targetFragment = dialog.getTargetFragment();
                if (targetFragment != null) {
                    ((EventCallback) targetFragment).onEvent(dialog, color);
                } else {
                    final FragmentActivity hostActivity = dialog.getActivity();
                    // With neither a target fragment nor an activity, as when the dialog is
                    // detached, the color is not reported anywhere.
                    if (hostActivity != null) {
                        ((EventCallback) hostActivity).onEvent(dialog, color);
                    }
                }
                return;
            case 0:
                // Only checks that the host implements the callback.
                final Fragment targetFragment2 = dialog.getTargetFragment();
                if (targetFragment2 != null) {
                    final EventCallback callback = (EventCallback) targetFragment2;
                    return;
                }
                final FragmentActivity hostActivity2 = dialog.getActivity();
                if (hostActivity2 != null) {
                    final EventCallback callback2 = (EventCallback) hostActivity2;
                }
        }
    }
}
