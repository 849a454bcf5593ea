/*
 * Continuation state object for AdHostWnd.updateTimeLabels, holding a resume result and state bits
 * plus slots for a handler, a context and a view.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.lorsaza.gphone.app2sd.wnd.AdHostWnd;

public final class HideAppsState extends ContinuationBase {
    public Object result;
    public int stateBits;
    public final AdHostWnd owner;
    public AppEntry handler;
    public Context context;
    public View view;

    public HideAppsState(AdHostWnd owner, ContinuationBase completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit of stateBits, then re-enters updateTimeLabels with this object as the
        // continuation and null for the other two arguments.
        this.stateBits |= 0x80000000;
        return AdHostWnd.updateTimeLabels(this.owner, null, null, this);
    }
}
