/*
 * Resumes RootBatchHandleAppsWorker's suspended doWorkImpl: invokeSuspend stores the resume value
 * in result, sets the high bit of label, and calls doWorkImpl again with this same continuation.
 */
package unnamed;

import android.content.Context;

import com.lorsaza.gphone.app2sd.root.RootBatchHandleAppsWorker;

public final class AppsWorkerContinuation extends ContinuationBase {
    public final RootBatchHandleAppsWorker worker;
    public Context context;
    public Object result;
    public int label;

    public AppsWorkerContinuation(final RootBatchHandleAppsWorker worker, final ContinuationBase completion) {
        super(completion);
        this.worker = worker;
    }

    @Override
    public final Object invokeSuspend(final Object outcome) {
        result = outcome;
        // Flag the continuation as resumed before re-entering the worker
        label |= 0x80000000;
        return worker.doWorkImpl(this);
    }
}
