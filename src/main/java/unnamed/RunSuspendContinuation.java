/*
 * Continuation frame for TypedHandler.runSuspend: resuming stores the result, sets the sign bit of
 * label, and calls runSuspend again with this frame.
 */
package unnamed;

public final class RunSuspendContinuation extends ContinuationBase {
    public final TypedHandler handler;
    public ResultSupplier supplier;
    public Object result;
    public int label;

    public RunSuspendContinuation(TypedHandler handler, ContinuationBase completion) {
        super(completion);
        this.handler = handler;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.handler.runSuspend(null, this);
    }
}
