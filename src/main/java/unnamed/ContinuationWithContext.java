package unnamed;

import android.content.Context;
import kotlin.coroutines.Continuation;

public final class ContinuationWithContext extends ContinuationBase {
    public Context context;
    public Object result;
    public int label;
    public final SuspendOwner owner;

    public ContinuationWithContext(SuspendOwner appStatsRepository, Continuation continuation2) {
        super(continuation2);
        this.owner = appStatsRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label follows the Kotlin state-machine convention for a resumed
        // call; waitForUsageAccess is re-entered with this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.owner.waitForUsageAccess(null, 0L, this);
    }
}
