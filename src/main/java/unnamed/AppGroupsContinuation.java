/*
 * Resumption object for PkgDao_Impl.deletePidsAndHistory: invokeSuspend keeps the outcome in
 * result, marks label and re-enters that method with this object as its continuation.
 */
package unnamed;

import com.lorsaza.gphone.app2sd.group.MyAppsDb;

import java.util.List;

public final class AppGroupsContinuation extends ContinuationBase {
    public Object result;
    public int label;
    public MyAppsDb db;
    public List groups;
    public int index;

    public final PkgDao_Impl owner;

    public AppGroupsContinuation(final PkgDao_Impl owner, ContinuationBase completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        this.result = outcome;
        // Setting only the sign bit leaves the lower bits of label unchanged.
        this.label |= Integer.MIN_VALUE;
        Object next = this.owner.deletePidsAndHistory(null, this);
        return next;
    }
}
