/*
 * Continuation that stores the value it resumes with, sets the top bit of label while keeping its
 * lower bits, and passes itself back into AdsUtil.collectSafely with two null arguments.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class SuspendContinuation4 extends ContinuationBase {

    public int label;

    public ValueHolder2 receiver;

    public Object result;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return AdsUtil.collectSafely(null, null ,this);
    }

    public SuspendContinuation4(Continuation continuation) {
        super(continuation);
    }
}
