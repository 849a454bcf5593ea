/*
 * Runs a two-argument suspend block once. label 0 means not started; the first resume sets 1 and
 * invokes the block with completion and this continuation. A resume at 1 sets 2 and returns the
 * block's result. Any later resume fails.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class SuspendBlockContinuation extends RestrictedCoroutine {
    public final SuspendInvoker block;
    public final Continuation completion;
    public int label;

    public SuspendBlockContinuation(Continuation continuation, Continuation continuation2, SuspendInvoker suspendInvoker) {
        super(continuation);
        this.block = suspendInvoker;
        this.completion = continuation2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i = this.label;
        if (i != 0) {
            if (i != 1) {
                Assertions.fail("This coroutine had already completed");
                return null;
            }
            this.label = 2;
            ResultUtils.unwrapFailure(obj);
            return obj;
        }
        this.label = 1;
        ResultUtils.unwrapFailure(obj);
        SuspendInvoker suspendInvoker = this.block;
        CommonUtils.checkFunctionType(2, suspendInvoker);
        // If the block suspends, its result arrives in the next invokeSuspend call, which takes
        // the label 1 branch.
        return ((SuspendInvoker) suspendInvoker).invoke(this.completion, this);
    }
}
