/*
 * Continuation that resumes GuardedEmitter.emit: on resume it records the result, sets the sign
 * bit of state, and calls emit again with a null first argument and itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class SuspendEmitContinuation extends ContinuationBase {
    public final GuardedEmitter owner;
    public GuardedEmitter flow;
    public Object value;
    public int state;
    public Object result;

    public SuspendEmitContinuation(GuardedEmitter owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return owner.emit(null, this);
    }
}
