/*
 * Continuation object for CacheViewModel.refreshSuspend: when resumed it stores the result, sets
 * the sign bit of resultLabel, and calls refreshSuspend again with both flags false and itself as
 * the continuation.
 */
package unnamed;

public final class SuspendCallState2 extends ContinuationBase {

    public BaseApplication2 scopeRef;
    public boolean ignoreCancel;
    public boolean waitingForResult;
    public int resultLabel;
    public Object result;
    public final CacheViewModel owner;

    public SuspendCallState2(
            CacheViewModel owner,
            ContinuationBase completion
    ) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object res) {
        this.result = res;
        this.resultLabel |= Integer.MIN_VALUE;

        return CacheViewModel.refreshSuspend(
                owner,
                false,
                false,
                this
        );
    }
}
