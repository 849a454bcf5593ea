/*
 * Suspended state for InAppReviewHelper.prefetchReviewInfo: invokeSuspend stores the result and
 * sets label's sign bit, keeping its lower bits. It then re-enters prefetchReviewInfo with itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class ResumeContinuation extends ContinuationBase {
    public int label;
    public Object result;
    public Object state;

    public ResumeContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return InAppReviewHelper.INSTANCE.prefetchReviewInfo(this);
    }
}
