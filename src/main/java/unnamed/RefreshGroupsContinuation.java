/*
 * Resume frame for PackageGroupViewModel.refreshGroups. It saves the result, sets the sign bit of
 * flags, and calls refreshGroups again with the same owner and this frame.
 */
package unnamed;

public final class RefreshGroupsContinuation extends ContinuationBase {
    public int flags;
    public Object result;
    public final PackageGroupViewModel owner;
    public RefreshGroupsContinuation(PackageGroupViewModel packageGroupViewModel, ContinuationBase continuationBase) {
        super(continuationBase);
        this.owner = packageGroupViewModel;
    }
    @Override
    public final Object invokeSuspend(Object p0) {
        this.result = p0;
        this.flags |= Integer.MIN_VALUE;
        return PackageGroupViewModel.refreshGroups(this.owner, this);
    }
}
