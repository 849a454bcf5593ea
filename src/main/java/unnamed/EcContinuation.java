/*
 * Resumption object for GroupViewModel2.ensureLoaded: on resume it saves the incoming result, sets
 * the top bit of flags, and calls ensureLoaded again with itself, so the suspended call picks up
 * from this continuation's saved state.
 */
package unnamed;

public final class EcContinuation extends ContinuationBase {
    public Object result;
    public int flags;
    public final GroupViewModel2 owner;

    public EcContinuation(GroupViewModel2 owner, ContinuationBase completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.flags |= Integer.MIN_VALUE;
        return GroupViewModel2.ensureLoaded(this.owner, this);
    }
}
