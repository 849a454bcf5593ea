/*
 * Reports whether a window context is invalid: null counts as invalid, and the context or else its
 * base context is asked when it is a blBaseGgFrgWnd, before falling back to FragmentWndActivity.
 */
package unnamed;

import android.content.Context;

import com.lorsaza.gphone.base.gab.wnd.blBaseGgFrgWnd;

public final class ContextWndChecker {
    public static boolean isWndInvalid(Context ctx) {
        if (ctx == null) {
            return true;
        }
        if (ctx instanceof blBaseGgFrgWnd) {
            return ((blBaseGgFrgWnd) ctx)._IsWndInvalid();
        }
        Context base = FragmentWndActivity.getBaseContextOrSelf(ctx);
        if (base instanceof blBaseGgFrgWnd) {
            return ((blBaseGgFrgWnd) base)._IsWndInvalid();
        }
        return FragmentWndActivity.IsWndInvalid(ctx);
    }
}
