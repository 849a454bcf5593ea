/*
 * Holds the suspended state of RefreshCoordinator.fetchItems: two booleans, two ints and a Context
 * kept across suspension, plus the step label and last result.
 */
package unnamed;

import android.content.Context;

public final class ProcessContinuation extends ContinuationBase {
    public boolean Z$0;
    public boolean Z$1;
    public int I$0;
    public int I$1;
    public Context L$0;
    public Object result;
    public int label;
    public final RefreshCoordinator this$0;

    public ProcessContinuation(RefreshCoordinator refreshCoordinator, ContinuationBase continuationBase) {
        super(continuationBase);
        this.this$0 = refreshCoordinator;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resumption by Kotlin coroutine convention, so fetchItems continues
        // from this object's saved fields.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchItems(null, 0, 0, false, false, this);
    }
}
