/*
 * Suspend-state frame for HistoryWorkScheduler.enqueueHistoryWorker. On resume it stores the
 * result and sets the sign bit of resultState to mark the call as resumed. It then re-enters
 * enqueueHistoryWorker with itself as the frame.
 */
package unnamed;

import androidx.work.impl.WorkManagerImpl;
import kotlin.coroutines.Continuation;

public final class WorkRunnerContinuation extends ContinuationBase {
    public int resultState;
    public Object result;
    public BaseApplication2 source;
    public WorkManagerImpl workManager;
    public WorkRunnerContinuation(Continuation frame) {
        super(frame);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resultState |= Integer.MIN_VALUE;

        return HistoryWorkScheduler.enqueueHistoryWorker(null, this);
    }
}
