/*
 * Continuation for insertRecord: on resume it saves the result, sets the sign bit of flags so the
 * call is seen as a resumption, and calls insertRecord again.
 */
package unnamed;

public final class SuspendContinuation2 extends ContinuationBase {
    public int savedInt;
    public Object result;
    public int flags;
    public final UsageDao_Impl groupDao;

    public SuspendContinuation2(UsageDao_Impl groupDao, ContinuationBase continuationBase) {
        super(continuationBase);
        this.groupDao = groupDao;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.flags |= Integer.MIN_VALUE;
        return this.groupDao.insertRecord(null, 0, this);
    }
}
