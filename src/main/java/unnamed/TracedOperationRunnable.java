/*
 * Runs the supplier once and passes its outcome, as an Operation state, to two observers: the live
 * data, updated through postValue so any thread may call run, and the completer, which settles the
 * future it belongs to.
 */
package unnamed;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.lifecycle.MutableLiveData;
import androidx.work.Operation;
import androidx.work.Tracer;

/**
 * Runs the supplier inside a trace section named by the label, then reports SUCCESS, or FAILURE
 * with the thrown cause, to both the live data and the completer.
 */
public final class TracedOperationRunnable implements Runnable {
    public final Tracer tracer;
    public final String label;
    public final ResultSupplier supplier;
    public final MutableLiveData liveData;
    public final CallbackToFutureAdapter.Completer completer;

    public TracedOperationRunnable(Tracer tracer, String label, ResultSupplier supplier, MutableLiveData liveData, CallbackToFutureAdapter.Completer completer) {
        this.tracer = tracer;
        this.label = label;
        this.supplier = supplier;
        this.liveData = liveData;
        this.completer = completer;
    }

    @Override
    public final void run() {
        // Read once and kept, so the finally block ends a section only when this run began one.
        boolean traced = this.tracer.isEnabled();
        if (traced) {
            this.tracer.beginSection(this.label);
        }
        try {
            this.supplier.invoke();
            this.liveData.postValue(Operation.SUCCESS);
            this.completer.set(Operation.SUCCESS);
        } catch (Throwable t) {
            this.liveData.postValue(new Operation.State.FAILURE(t));
            this.completer.setException(t);
        } finally {
            if (traced) {
                this.tracer.endSection();
            }
        }
    }
}
