/*
 * Keeps the state of a suspended doWorkImpl call between resumptions: the saved context, database
 * and start time, the step label and the last result.
 */
package unnamed;

import android.content.Context;

import com.lorsaza.gphone.app2sd.group.MyAppsDb;
import com.lorsaza.gphone.app2sd.group.SizeHistoryUpdateWorker;

public final class SizeHistoryUpdateContinuation extends ContinuationBase {
    public Object result;
    public int label;

    public Context context;
    public MyAppsDb appsDb;
    public long startTime;

    public final SizeHistoryUpdateWorker worker;

    public SizeHistoryUpdateContinuation(SizeHistoryUpdateWorker worker, ContinuationBase continuation) {
        super(continuation);
        this.worker = worker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Resuming re-enters doWorkImpl with this same object, whose label and saved fields tell
        // it where to continue.
        this.label |= Integer.MIN_VALUE;
        return this.worker.doWorkImpl(this);
    }
}
