/*
 * Continuation object for AdHostWnd.updateAppStats: its fields carry that function's state between
 * suspensions, and invokeSuspend re-enters the function.
 */
package unnamed;

import android.view.View;

public final class OwnerContinuation extends ContinuationBase {
    public LongHolder L$0;
    public LongHolder L$1;
    public AppEntry L$2;
    public View L$3;
    public StringBuilder L$4;
    public StringBuilder L$5;
    public int label;
    public Object result;
    public final com.lorsaza.gphone.app2sd.wnd.AdHostWnd this$0;

    public OwnerContinuation(com.lorsaza.gphone.app2sd.wnd.AdHostWnd adHostWnd, ContinuationBase continuation) {
        super(continuation);
        this.this$0 = adHostWnd;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit of label is set without touching its other bits before updateAppStats is
        // re-entered with nulls and this object.
        this.label |= Integer.MIN_VALUE;
        return com.lorsaza.gphone.app2sd.wnd.AdHostWnd.updateAppStats(this.this$0, null, null, this);
    }
}
