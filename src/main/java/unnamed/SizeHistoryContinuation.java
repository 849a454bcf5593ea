/*
 * Carries state for a suspended AppSizeHistoryWnd.applyTheme call: on resume it records the
 * result, sets the sign bit of label, and calls applyTheme again with itself.
 */
package unnamed;

import com.lorsaza.gphone.app2sd.SizeHistory.AppSizeHistoryWnd;

public final class SizeHistoryContinuation extends ContinuationBase {
    public String savedText;
    public Object result;
    public int label;
    public final AppSizeHistoryWnd wnd;

    public SizeHistoryContinuation(AppSizeHistoryWnd wnd, ContinuationBase continuationBase) {
        super(continuationBase);
        this.wnd = wnd;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE;
        return AppSizeHistoryWnd.applyTheme(wnd, this);
    }
}
