/*
 * Continuation that saves the value it is resumed with and calls SuspendOwner.isRefreshNeeded
 * again, passing itself so that call can go on from its stored label.
 */
package unnamed;

import android.content.Context;

public final class ResumeContinuation3 extends ContinuationBase {
    public Context appContext;
    public Object result;
    public int label;
    public final SuspendOwner outer;

    public ResumeContinuation3(SuspendOwner suspendOwner, ContinuationBase completion) {
        super(completion);
        this.outer = suspendOwner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label and keeps its lower bits unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.outer.isRefreshNeeded(null, this);
    }
}
