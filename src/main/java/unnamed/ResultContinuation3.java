package unnamed;

public final class ResultContinuation3 extends ContinuationBase {
    public final WidgetUpdater owner;
    public Object result;
    public int resultLabel;


    public ResultContinuation3(WidgetUpdater whiteHatStartPageActivity, ContinuationBase continuation) {
        super(continuation);
        this.owner = whiteHatStartPageActivity;
    }


    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Stores the resumed value and sets the sign bit of resultLabel before re-entering
        // fetchUnusedAppRestrictionsStatus with this continuation.
        this.resultLabel |= Integer.MIN_VALUE;
        return this.owner.fetchUnusedAppRestrictionsStatus(null, this);
    }
}
