/*
 * Saved state for a suspended sumSizesForPids call on PkgDao_Impl, holding the loop index, partial
 * lists, result and resume label between suspensions.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ContinuationState2 extends ContinuationBase {
    public int I$0;

    public ArrayList L$0;

    public List L$1;

    public int label;

    public Object result;

    public final PkgDao_Impl owner;

    public ContinuationState2(PkgDao_Impl pkgDao_Impl, ContinuationBase continuationBase) {
        super(continuationBase);
        this.owner = pkgDao_Impl;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        return this.owner.sumSizesForPids(null, null, null, this);
    }
}
