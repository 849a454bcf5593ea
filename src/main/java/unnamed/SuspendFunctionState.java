/*
 * Continuation state object for AppDetailFragment.loadSizes. It holds a resume result and state
 * bits, plus slots for a context, keys, a view, two CircleWidgetConfig values, an index and three
 * counters.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public final class SuspendFunctionState extends ContinuationBase {
    public Object result;
    public int stateBits;
    public final AppDetailFragment owner;
    public Context context;
    public String key;
    public String[] keys;
    public View view;
    public CircleWidgetConfig first;
    public CircleWidgetConfig second;
    public int index;
    public int counterI;
    public int counterJ;
    public int counterK;

    public SuspendFunctionState(AppDetailFragment owner, ContinuationBase completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit of stateBits is set before re-entering loadSizes with this object as the
        // continuation and null for its other two arguments.
        this.stateBits |= 0x80000000;
        return AppDetailFragment.loadSizes(this.owner, null, null, this);
    }
}
