/*
 * Continuation state for GroupViewModel.checkAndLoad. invokeSuspend stores the resumed result and
 * sets the sign bit of label, then calls checkAndLoad again with the same owner and this object,
 * returning whatever that call returns.
 */
package unnamed;

public final class SuspendCallContinuation extends ContinuationBase {

    public int label;
    public Object result;
    public final GroupViewModel owner;

    public SuspendCallContinuation(GroupViewModel viewModel, ContinuationBase completion) {
        super(completion);
        this.owner = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return GroupViewModel.checkAndLoad(this.owner, this);
    }
}
