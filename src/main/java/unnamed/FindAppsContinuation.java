/*
 * Saved state for a suspended FindAppsFrg.loadGroupSelection call; count and list keep values
 * across the suspension.
 */
package unnamed;

import com.lorsaza.gphone.app2sd.widget.FindApps.FindAppsFrg;

public final class FindAppsContinuation extends ContinuationBase {

    public int label;

    public Object result;

    public int count;

    public AppListViewModel list;

    public final FindAppsFrg frg;

    public FindAppsContinuation(FindAppsFrg findAppsFrg, ContinuationBase continuationBase) {
        super(continuationBase);
        this.frg = findAppsFrg;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks this continuation as resumed, and the call is re-entered with it so
        // it continues at the saved label.
        this.label |= Integer.MIN_VALUE;
        FindAppsFrg.Companion encoder = FindAppsFrg.Companion;
        return this.frg.loadGroupSelection(this);
    }
}
