/*
 * When the snackbar is dismissed, for any dismiss event, clears the widget window's snackBar field
 * so the window drops its reference to the bar.
 */
package unnamed;

import com.lorsaza.gphone.app2sd.widget.WidgetMainWnd;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

public final class SnackbarDismissCallback
extends Snackbar.Callback {
	public final WidgetMainWnd widget;
	public SnackbarDismissCallback(WidgetMainWnd parent) {
		widget = parent;
	}

	@Override
	public final void onDismissed(Snackbar bar, int event) {
		Snackbar obj = bar;
		widget.snackBar = null;
	}
}
