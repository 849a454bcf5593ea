/*
 * Keeps the suspended state for TakeWhileFlow.emit. invokeSuspend records the resumed result, sets
 * label's top bit and calls emit on the owning flow with this continuation, so execution resumes
 * there.
 */
package unnamed;

public final class EmitContinuation4 extends ContinuationBase {
    public TakeWhileFlow L$0;
    public Object L$1;
    public int label;
    public Object result;
    public final TakeWhileFlow this$0;

    public EmitContinuation4(TakeWhileFlow takeWhileFlow, SuspendContinuation continuation) {
        super(continuation);
        this.this$0 = takeWhileFlow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
