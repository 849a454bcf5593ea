/*
 * Holds the state of a suspended owner.loadHourStats call. On resume it stores the result, sets
 * the sign bit of label, and calls loadHourStats again with zero times and this frame.
 */
package unnamed;

public final class LoadStatsContinuation extends ContinuationBase {
    public final SuspendOwner owner;
    public int label;
    public Object result;
    public long startMs;
    public long endMs;

    public LoadStatsContinuation(SuspendOwner behavior, ContinuationBase completion) {
        super(completion);
        this.owner = behavior;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit is or-ed in, so the lower bits of label keep their value.
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadHourStats(0L, 0L, this);
    }
}
