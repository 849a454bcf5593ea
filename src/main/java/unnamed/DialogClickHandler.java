/*
 * Handles button clicks for an AlertDialogFragment, and the integer given at construction decides
 * what a click does. Ids 0 and 1 store a result code under the fragment's tag through
 * AlertDialogFragment.saveResult, and id 0 then notifies a listener. Any other id only calls
 * notifyDismissed. The clicked button index passed to onClick is never read, so the id alone
 * decides the outcome.
 */
package unnamed;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public final class DialogClickHandler implements DialogInterface.OnClickListener {
	public final int switchId;
	public final AlertDialogFragment dialogResult;

	public DialogClickHandler(AlertDialogFragment dialogResultFragment1, int n) {
		this.switchId = n;
		this.dialogResult = dialogResultFragment1;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int n) {
		switch (this.switchId) {
			case 0: {
				String string = this.dialogResult.getTag();
				// A fragment shown without a tag has no key for its result, so a click then does
				// nothing.
				if (string != null) {
					int id = ConfirmDialogFragment.DEFAULT_MODE;
					AlertDialogFragment.saveResult(this.dialogResult, string, 1);
					// notify the target fragment, or else the hosting activity
					Fragment target = this.dialogResult.getTargetFragment();
					// The target fragment is checked before the activity, and StringEventListener
					// before ActivityAware, so an object implementing both receives only
					// onWarning.
					if (target instanceof StringEventListener) {
						((StringEventListener) target).onWarning(string);
					} else if (target instanceof ActivityAware) {
						((AppHostActivity) (ActivityAware) target).onFragmentDismissed(string);
					} else {
						FragmentActivity activity = this.dialogResult.getActivity();
						if (activity instanceof StringEventListener) {
							((StringEventListener) activity).onWarning(string);
						} else if (activity instanceof ActivityAware) {
							((AppHostActivity) (ActivityAware) activity).onFragmentDismissed(string);
						}
					}
				}
				return;
			}

			case 1: {
				String string2 = this.dialogResult.getTag();
				if (string2 != null) {
					int id = ConfirmDialogFragment.DEFAULT_MODE;
					// Stores result code 3 instead of 1, and no listener is notified in this
					// branch.
					AlertDialogFragment.saveResult(this.dialogResult, string2, 3);
					this.dialogResult.getTargetFragment();
				}
				return;
			}

			default: {
				int id = ConfirmDialogFragment.DEFAULT_MODE;
				this.dialogResult.notifyDismissed();
				return;
			}
		}
	}
}
