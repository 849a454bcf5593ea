/*
 * Coroutine step that runs a two-argument suspend block once, passing it a fixed receiver and
 * itself. The label field acts as a small state machine across resumptions.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public final class ChainedCoroutine
extends ContinuationBase {
    public int label;
    public final SuspendInvoker block;
    public final Continuation receiver;

    public ChainedCoroutine(Continuation continuation2, CoroutineContext coroutineContext, SuspendInvoker suspendInvoker, Continuation continuation22) {
        super(continuation2, coroutineContext);
        this.block = suspendInvoker;
        this.receiver = continuation22;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        // Label 0 moves to 1 and invokes the block. If the block suspends, the resumed value
        // arrives with label 1, is checked for failure, returned, and the label moves to 2. Any
        // other label fails with illegalState.
        int n = this.label;
        if (n != 0) {
            if (n == 1) {
                this.label = 2;
                ResultUtils.unwrapFailure(object);
                return object;
            }
            Errors.illegalState("This coroutine had already completed");
            return null;
        }
        this.label = 1;
        ResultUtils.unwrapFailure(object);
        SuspendInvoker block = this.block;
        CommonUtils.checkFunctionType(2, block);
        return ((SuspendInvoker) block).invoke(this.receiver, this);
    }
}
