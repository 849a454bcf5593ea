/*
 * When resumed, this continuation stores the result, sets the top bit of state, and re-enters
 * AdsUtil.firstMatching with itself and two null arguments.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class CoroutineContinuation extends ContinuationBase {
    public ValueHolder2 owner;
    public SuspendEmitter flow;
    public Object result;
    public int state;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return AdsUtil.firstMatching(null, null, this);
    }

    public CoroutineContinuation(Continuation function22) {
        super(function22);
    }
}
