/*
 * Continuation that holds a result, a Context, an index and flags; on resume it stores the result,
 * sets the sign bit of flags and calls InstallReferrerHelper.reportInstallIfChanged again with
 * itself.
 */
package unnamed;

import android.content.Context;
import kotlin.coroutines.Continuation;

public final class ContextSuspendCont extends ContinuationBase {
    public Object result;
    public Context context;
    public int index;
    public int flags;

    public ContextSuspendCont(Continuation completion) {
        super(completion);
    }

    @Override public final Object invokeSuspend(Object result) {
        this.result = result;
        this.flags |= Integer.MIN_VALUE;
        return InstallReferrerHelper.reportInstallIfChanged(null, this);
    }
}
