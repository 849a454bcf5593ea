/*
 * Holds the saved state of a suspended updateHourStats call: J$0 to J$9 and L$0 keep values across
 * the suspension, and label records where to continue. invokeSuspend stores the incoming result
 * and sets label's sign bit. It then calls updateHourStats again with zero and null placeholder
 * arguments and passes itself, so the call continues from these fields.
 */
package unnamed;

public final class SuspendContinuation extends ContinuationBase {
    public long J$0;
    public long J$1;
    public long J$2;
    public long J$3;
    public long J$4;
    public long J$5;
    public long J$6;
    public long J$7;
    public long J$8;
    public long J$9;
    public String L$0;
    public Object result;
    public int label;
    public final SuspendOwner owner;

    public SuspendContinuation(SuspendOwner suspendOwner, ContinuationBase continuation) {
        super(continuation);
        this.owner = suspendOwner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        SuspendOwner suspendOwner = this.owner;
        return suspendOwner.updateHourStats(0L, 0L, 0L, null, 0L, 0L, 0L, 0L, 0L, 0L, this);
    }
}
