/*
 * Ties a back-press callback to a snackbar's visibility. When the snackbar is shown, the callback
 * is enabled and registered on the activity's back dispatcher unless the host's hold flag is set.
 * When it is dismissed, the callback is disabled and removed and that flag is cleared.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

public final class SnackbarBackCallback extends Snackbar.Callback {
    public final SnackbarPauser host;
    public final AccessibilityDelegate backCallback;
    public final FragmentActivity activity;

    public SnackbarBackCallback(SnackbarPauser host, AccessibilityDelegate backCallback, FragmentActivity activity) {
        this.host = host;
        this.backCallback = backCallback;
        this.activity = activity;
    }

    @Override
    public final void onDismissed(Snackbar bar, int event) {
        this.backCallback.setEnabled(false);
        this.backCallback.remove();
        this.host.hasAccessibilityHold = false;
    }

    @Override
    public final void onShown(Snackbar bar) {
        髍();
    }

    public final void 髍() {
        this.backCallback.setEnabled(true);
        if (!this.host.hasAccessibilityHold) {
            // Registering with the activity as lifecycle owner lets the dispatcher drop the
            // callback once the activity is destroyed.
            this.activity.getOnBackPressedDispatcher().addCallback(this.activity, this.backCallback);
        }
    }
}
