/*
 * A base window that closes a native-ad dialog when a press lands outside its container, and
 * finishes itself as cancelled through Dismiss. Touch handling only watches presses and always
 * passes the event on to the superclass. CreateAdManager supplies no ad manager, and onCreate adds
 * a back-press handler.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.lorsaza.gphone.app2sd.misc.NativeAd.NativeAdDlgWnd;
import com.lorsaza.gphone.base.gab.wnd.blBaseGgFrgWnd;

public abstract class OutsideTouchDismissActivity extends blBaseGgFrgWnd {
    public final Rect bounds = new Rect();
    public AppGroupHost adapter;
    public ViewGroup container;
    public boolean dismissed;

    public void Dismiss(View view) {
        // The flag makes Dismiss act once, so repeated calls don't set the result again or start a
        // second finish transition.
        if (this.dismissed) return;
        this.dismissed = true;
        setResult(Activity.RESULT_CANCELED);
        finishAfterTransition();
    }

    @Override
    public final AdController CreateAdManager() {
        return null;
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        ViewGroup view;
        // Action 0 is ACTION_DOWN. The check runs only while an adapter is set and the container
        // exists and is visible.
        if (event.getAction() == 0) {
            if (this.adapter != null && (view = this.container) != null && view.getVisibility() == View.VISIBLE) {
                AppGroupHost host = adapter;
                View container = this.container;
                container.getGlobalVisibleRect(this.bounds);
                float rawX = event.getRawX();
                float rawY = event.getRawY();
                // Raw screen coordinates are compared with the container's global visible rect, so
                // the two use the same coordinate space.
                if (!this.bounds.contains((int) rawX, (int) rawY)) {
                    NativeAdDlgWnd dlgWnd = (NativeAdDlgWnd) host.target;
                    dlgWnd.Dismiss(null);
                }
            }
        }

        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        AddOnBackPressedCallback(new BackPressHandler(2, this));
    }
}
