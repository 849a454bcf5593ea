/*
 * Keeps the resumed result, an owner, a value and a label between suspensions of one suspend call.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.TimeoutKt;

public final class ContinuationState3 extends ContinuationBase {
    public Object result;
    public ValueHolder2 owner;
    public Object value;
    public int label;

    public ContinuationState3(Continuation continuation2) {
        super(continuation2);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks this continuation as resuming, before it re-enters
        // withTimeoutOrNull with itself as the continuation.
        this.label |= Integer.MIN_VALUE;
        return TimeoutKt.withTimeoutOrNull(0L, null, this);
    }
}
