/*
 * Holds the resume state for AppOptsWnd.applyAppColor. invokeSuspend stores the resumed result and
 * sets the top bit of flags. It then calls applyAppColor again with the window, null and itself,
 * and returns whatever that call returns.
 */
package unnamed;

import com.lorsaza.gphone.app2sd.wnd.AppOptsWnd;

public final class AppOptsContinuation extends ContinuationBase {

    public final AppOptsWnd optsWnd;
    public Object result;
    public int flags;

	public String packageName;

	@Override
	public final Object invokeSuspend(Object result) {
        this.result = result;
        this.flags |= Integer.MIN_VALUE;
        return AppOptsWnd.applyAppColor(this.optsWnd, null, this);
    }

    public AppOptsContinuation(AppOptsWnd optsWnd, ContinuationBase completion) {
        super(completion);
        this.optsWnd = optsWnd;
    }
}
