package unnamed;

/**
 * Keeps the locals of saveHourStats between suspensions, along with the owner to call on resume.
 */
public final class MemoryStatsCont extends ContinuationBase {
    public final SuspendOwner owner;

    public Object result;
    public int flags;

    public long deadline;
    public long elapsed;
    public long timeoutA;
    public long timeoutB;
    public String label;
    public long availBase;
    public long lastUpdate;
    public long savedUntil;
    public long buffers;
    public long cached;
    public long total;
    public int offset;
    public int count;

    public MemoryStatsCont(SuspendOwner owner, ContinuationBase continuationBase) {
        super(continuationBase);
        this.owner = owner;
    }

    @Override public final Object invokeSuspend(Object result) {
        this.result = result;
        this.flags |= Integer.MIN_VALUE;
        // Sets the sign bit of flags, then calls saveHourStats again with zeros in place of its
        // arguments, passing this object along.
        return owner.saveHourStats(0, 0L, 0L, 0L, null, 0L, 0L, 0L, 0L, 0L, 0L, this);
    }
}
