/*
 * Handles a button click on an AlertDialogFragment, with the behaviour picked by variant. Variant
 * 0 saves result 1 under the dialog's tag and passes the tag on, first to the target fragment and
 * otherwise to the hosting activity, through StringEventListener.onWarning or
 * AppHostActivity.onFragmentDismissed. Variant 1 saves result 3 without notifying anyone. Any
 * other variant calls notifyDismissed.
 */
package unnamed;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public final class DialogButtonClickListener implements DialogInterface.OnClickListener {
  public final int variant;
  public final AlertDialogFragment dialog;

  public DialogButtonClickListener(AlertDialogFragment dialog, int variant) {
    this.variant = variant;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
    AlertDialogFragment dialog = this.dialog;
    String message;
    if (variant != 0) {
      if (variant != 1) {
        dialog.notifyDismissed();
        return;
      }
      message = dialog.getTag();
      if (message != null) {
        AlertDialogFragment.saveResult(dialog, message, 3);
        dialog.getTargetFragment();
      }
      return;
    }
    // A dialog without a tag saves nothing and notifies nobody, because the tag is both the saved
    // value and the message passed on.
    message = dialog.getTag();
    if (message != null) {
      AlertDialogFragment.saveResult(dialog, message, 1);

      Fragment fragment = dialog.getTargetFragment();
      if (fragment instanceof StringEventListener) {
        ((StringEventListener) fragment).onWarning(message);
        return;
      }
      boolean activityAware = fragment instanceof ActivityAware;
      if (activityAware) {
        ((AppHostActivity) (ActivityAware) fragment).onFragmentDismissed(message);
        return;
      }

      // The activity is tried only when the target fragment is of neither listener type, which
      // includes having no target fragment, since instanceof is false for null.
      FragmentActivity activity = dialog.getActivity();
      if (activity instanceof StringEventListener) {
        ((StringEventListener) activity).onWarning(message);
      } else if (activity instanceof ActivityAware) {
        ((AppHostActivity) (ActivityAware) activity).onFragmentDismissed(message);
      }
    }
  }
}
