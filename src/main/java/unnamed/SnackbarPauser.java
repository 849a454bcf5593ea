/*
 * Sets up back-press handling for indefinite snackbars only. It registers a BackPressHandler
 * through CommonUtils, then adds a SnackbarBackCallback that carries the returned delegate and the
 * activity.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;

public final class SnackbarPauser {
	public final Snackbar snackbar;
	public boolean hasAccessibilityHold = false;

	public SnackbarPauser(FragmentActivity activity, Snackbar snackbar) {
		this.snackbar = snackbar;

		// Snackbars with any other duration return early, leaving hasAccessibilityHold false.
		if (snackbar.getDuration() != Snackbar.LENGTH_INDEFINITE) {
			return;
		}
		hasAccessibilityHold = true;
		final AccessibilityDelegate backPressedCallback = CommonUtils.addBackPressedCallback(activity,
				false, new BackPressHandler(4, this));
		final SnackbarBackCallback snackbarCallback = new SnackbarBackCallback(this, backPressedCallback, activity);
		snackbar.addCallback(snackbarCallback);
	}
}
