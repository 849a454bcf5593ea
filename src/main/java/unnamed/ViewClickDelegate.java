package unnamed;

import android.view.View;

import com.lorsaza.gphone.app2sd.wnd.FreeAllCacheWnd;

/**
 * kind 1: the free-all button of FreeAllCacheWnd, which starts the checks before freeing.
 */
public final class ViewClickDelegate implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ViewClickDelegate(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        ((FreeAllCacheWnd) target).continueAfterPermission();
    }
}
