package unnamed;

import android.app.Activity;

import com.lorsaza.gphone.app2sd.wnd.AboutWnd;

/**
 * Loads the about window's anchored address again once the page is shown, so that the page
 * scrolls to the anchor.
 */
public final class AnchorScroller extends BaseWndTask {
    public final AboutWnd wnd;
    public final int kind;

    public AnchorScroller(Activity activity, AboutWnd wnd, int kind) {
        super(activity);
        this.wnd = wnd;
        this.kind = kind;
    }

    @Override
    public final void execute(Activity activity) {
        wnd.webView.loadUrl(wnd.anchorUrl);
    }
}
