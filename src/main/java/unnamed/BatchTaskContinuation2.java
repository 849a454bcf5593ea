/*
 * Continuation for BgBatchTaskerWnd.handleIntent: invokeSuspend keeps the resumed value in result,
 * sets the sign bit of state, and re-enters handleIntent with null, false and this object.
 */
package unnamed;

import com.lorsaza.gphone.app2sd.acs.BgBatchTaskerWnd;

public final class BatchTaskContinuation2 extends ContinuationBase {
    public Object result;

    public int state;
    public final BgBatchTaskerWnd wnd;

    public BatchTaskContinuation2(final BgBatchTaskerWnd wnd, final ContinuationBase continuationBase) {
        super(continuationBase);
        this.wnd = wnd;
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        this.result = o;
        this.state |= Integer.MIN_VALUE;
        return BgBatchTaskerWnd.handleIntent(this.wnd, null, false, this);
    }
}
