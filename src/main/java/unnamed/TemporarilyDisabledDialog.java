package unnamed;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * Buttons that are enabled when the dialog shows are disabled for three seconds, then re-enabled
 * by restoreTask.
 */
public abstract class TemporarilyDisabledDialog extends BaseAppFragment {
	
	public boolean firstEnabled,
		secondEnabled,
		thirdEnabled;
	
	public final DispatchTask restoreTask = new DispatchTask(5, this);
	
	// Re-enables the buttons that were enabled before being shown.
	public final void restoreViews()
	{
		// The delayed task is cancelled first, so a restore done early does not run a second time.
		TaskQueue2.DEFAULT_INSTANCE.cancel(restoreTask);
		if (positiveButton != null && firstEnabled) {
			positiveButton.setEnabled(true);
		}
		if (neutralButton != null && secondEnabled) {
			neutralButton.setEnabled(true);
		}
		if (negativeButton != null && thirdEnabled) {
			negativeButton.setEnabled(true);
		}
	}
	
	@Override
	public final void onButtonsReady()
	{
		super.onButtonsReady();
		if (!(getDialog() instanceof AlertDialog)) {
			return;
		}
		
		if (positiveButton != null) {
			// The flag keeps the prior state, so a button that was already disabled stays disabled
			// after restore.
			if (firstEnabled = positiveButton.isEnabled()) {
				positiveButton.setEnabled(false);
			}
		}
		
		if (neutralButton != null) {
			if (secondEnabled = neutralButton.isEnabled()) {
				neutralButton.setEnabled(false);
			}
		}
		
		if (negativeButton != null) {
			if (thirdEnabled = negativeButton.isEnabled()) {
				negativeButton.setEnabled(false);
			}
		}
		
		// The buttons are restored after three seconds.
		TaskQueue2.DEFAULT_INSTANCE.postDelayed(restoreTask, 3000L);
	}
	
	@Override
	public final void onStop()
	{
		// The delayed restore is posted at the first start only, so a dialog hidden before it ran
		// gets its buttons back now (restoreViews cancels the delayed restore).
		restoreViews();
		super.onStop();
	}
	
}
