/*
 * Holds the suspended state of the worker's doWorkImpl; resuming stores the result, sets the sign
 * bit of label and re-enters doWorkImpl with this object.
 */
package unnamed;

import com.lorsaza.gphone.app2sd.widget.ClearCache.WidgetClearCacheUpdateWorker;

public final class ClearCacheWorkerContinuation extends ContinuationBase {
    public boolean flag;
    public Object result;
    public int label;
    public final WidgetClearCacheUpdateWorker worker;

    public ClearCacheWorkerContinuation(WidgetClearCacheUpdateWorker worker, ContinuationBase completion) {
        super(completion);
        this.worker = worker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR with Integer.MIN_VALUE leaves the lower bits of label intact.
        this.label |= Integer.MIN_VALUE;
        return worker.doWorkImpl(this);
    }
}
