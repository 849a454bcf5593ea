/*
 * Holds the suspended state of ClearCacheFragment.updateIgnoredAppsSection: a saved Context, the
 * step label and the last resumed result.
 */
package unnamed;

import android.content.Context;

public final class ContextContinuation extends ContinuationBase {
    public Context L$0;
    public Object result;
    public int label;
    public final ClearCacheFragment this$0;

    public ContextContinuation(ClearCacheFragment clearCacheFragment, ContinuationBase continuationBase) {
        super(continuationBase);
        this.this$0 = clearCacheFragment;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit tells the re-entered method, by Kotlin coroutine convention, that
        // this object is resuming and should be reused.
        this.label |= Integer.MIN_VALUE;
        return ClearCacheFragment.updateIgnoredAppsSection(this.this$0, this);
    }
}
