package unnamed;

/**
 * Resume state for UsageDao_Impl.addNextRecord. The sign bit of label marks a resumed call.
 */
public final class ContinuationState extends ContinuationBase {
    public final UsageDao_Impl owner;
    public int label;
    public Object result;

    public ContinuationState(UsageDao_Impl groupDao, ContinuationBase completion) {
        super(completion);
        this.owner = groupDao;
    }

    @Override // unnamed.ContinuationBase
    public final Object invokeSuspend(Object result) {
        // The result is stored before re-entry so that execute can read it.
        this.result = result;
        // Flag the continuation as resumed and re-enter the suspending call
        this.label |= 0x80000000;
        return this.owner.addNextRecord(this);
    }
}
