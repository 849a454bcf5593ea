package unnamed;

public final class SuspendingContinuation extends ContinuationBase {
    public int label;
    public Object result;
    public final AppDbOpsKt owner;

    public SuspendingContinuation(AppDbOpsKt appDbOpsKt, ContinuationBase continuationBase) {
        super(continuationBase);
        this.owner = appDbOpsKt;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks this as a resumed call, so buildDatabase continues
        // rather than restarts.
        this.label |= Integer.MIN_VALUE;
        return this.owner.buildDatabase(this);
    }
}
