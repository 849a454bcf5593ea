/*
 * Holds resume state for the suspending CacheCheckerKt.scheduleCacheCheck. invokeSuspend stores
 * the result, sets the sign bit of state to mark re-entry, and calls the function again with this
 * continuation.
 */
package unnamed;

import android.content.Context;

import androidx.work.impl.WorkManagerImpl;
import kotlin.coroutines.Continuation;

public final class WorkManagerContinuation extends ContinuationBase {
    public Object result;
    public int state;
    public boolean started;
    public Context context;
    public WorkManagerImpl workManager;

    public WorkManagerContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object arg) {
        this.result = arg;
        this.state |= Integer.MIN_VALUE;
        return CacheCheckerKt.scheduleCacheCheck(null, false, this);
    }
}
