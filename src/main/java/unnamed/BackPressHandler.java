/*
 * Decides whether a back press is consumed for one of five kinds of owner, chosen by
 * switchingField, which also fixes the type that target is cast to. Where a back action applies,
 * such as web history navigation or a dismiss, isEnabled performs it itself, so calling it has
 * side effects.
 */
package unnamed;

import android.webkit.WebView;

import com.lorsaza.gphone.app2sd.wnd.AppOptsWnd;
import com.lorsaza.gphone.base.gab.wnd.blBaseGgFrgWnd;
import com.lorsaza.gphone.app2sd.wnd.AboutWnd;
import com.google.android.material.snackbar.Snackbar;

public final class BackPressHandler extends StateCheck {

    public final int switchingField;

    public final Object target;

    public BackPressHandler(int switchingField, Object target) {
        super();
        this.switchingField = switchingField;
        this.target = target;
    }

    @Override
    public final boolean isEnabled() {
        int kind = this.switchingField;
        boolean handled = false;
        Object owner = this.target;
        switch (kind) {
            // Only reports: true when the window has a state, no fragment is showing and the
            // helper allows back presses; nothing is navigated here.
            case 0: {
                AppOptsWnd wnd = (AppOptsWnd) owner;
                if (wnd.state != null) {
                    if (InterstitialAdLoader.isNoFragmentShowing(wnd) && AppActivityHelper.getInstance().allowsBackPress(wnd)) {
                        handled = true;
                    }
                }
                return handled;
            }
            // Consumes the press by stepping back in the web view's history; with no history the
            // press passes through.
            case 1: {
                WebView webView = ((AboutWnd) owner).webView;
                if (webView.canGoBack()) {
                    webView.goBack();
                    handled = true;
                }
                return handled;
            }
            // Always consumes the press after dismissing the activity.
            case 2:
                ((OutsideTouchDismissActivity) owner).Dismiss(null);
                return true;
            case 3:
                return ((blBaseGgFrgWnd) owner)._OnBackPressed();
            default: {
                Snackbar snackbar = ((SnackbarPauser) owner).snackbar;
                // The snackbar is dismissed, and the result is true, only while it is shown.
                if (snackbar.isShown()) {
                    snackbar.dismiss();
                    handled = true;
                }
                return handled;
            }
        }
    }
}
