/*
 * Continuation frame for AdsUtil.last. On resume it stores the result, sets the sign bit of flags
 * and re-enters last with this frame.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class LastValueContinuation extends ContinuationBase {
    public ValueEmitter job;
    public Object result;
    public ValueHolder2 scope;

    public int flags;

    public LastValueContinuation(Continuation ca) {
        super(ca);
    }

    @Override
    public final Object invokeSuspend(Object res) {
        this.result = res;
        this.flags |= Integer.MIN_VALUE;
        return AdsUtil.INSTANCE.last(null, this);
    }
}
