/*
 * Handles the end of a worker's run, given a throwable or null. On a WorkerStoppedException it
 * tries to record the stop reason on the worker and calls onStopped when that succeeds. When
 * tracing is enabled and a tag is set, it reports a trace event with an id derived from the
 * wrapper. Every call returns frd.case_.
 */
package unnamed;

import androidx.tracing.Trace;
import androidx.work.ListenableWorker;
import androidx.work.impl.WorkerStoppedException;
import androidx.work.impl.WorkerWrapper;

public final class WorkerStopHandler implements UnaryFunction {

    public final ListenableWorker worker;
    public final boolean traceEnabled;
    public final String tag;
    public final WorkerWrapper wrapper;

    public WorkerStopHandler(ListenableWorker worker, boolean traceEnabled, String tag, WorkerWrapper wrapper) {
        this.worker = worker;
        this.traceEnabled = traceEnabled;
        this.tag = tag;
        this.wrapper = wrapper;
    }

    @Override
    public final Object invoke(Object exception) {
        if (exception instanceof WorkerStoppedException) {
            int reason = ((WorkerStoppedException)exception).reason;
            ListenableWorker targetWorker = worker;
            // Only the first stop records its reason and notifies the worker.
            boolean stopReasonUpdated = targetWorker.髍.compareAndSet(-256, reason);
            if (stopReasonUpdated) {
                targetWorker.onStopped();
            }
        }

        // The trace step runs on every call, whether or not the throwable was a stop.
        if (traceEnabled) {
            String eventTag = tag;
            if (eventTag != null) {
                WorkerWrapper wrapper = this.wrapper;
                // The trace id is the hash code of wrapper.case_, so the same value of case_
                // always gives the same id.
                int traceId = wrapper.case_.hashCode();
                Trace.虆(traceId, eventTag);
            }
        }

        return frd.case_;
    }
}
