/*
 * Holds the state of the suspending AppDbUpdateScheduler.scheduleAppDbUpdate between suspensions:
 * its fields keep values across them. On resume, invokeSuspend stores the result and calls that
 * function again with this continuation.
 */
package unnamed;

import android.content.Context;

import androidx.work.impl.WorkManagerImpl;
import kotlin.coroutines.Continuation;

public final class EnqueueContinuation extends ContinuationBase {

    public Object result;

    public Context context;

    public WorkManagerImpl workManager;

    public int label;

    public EnqueueContinuation(Continuation continuation3) {
        super(continuation3);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // label is also the state field of scheduleAppDbUpdate; its sign bit is set before
        // re-entry.
        this.label |= Integer.MIN_VALUE;
        return AppDbUpdateScheduler.scheduleAppDbUpdate(null, this);
    }

}
