/*
 * Holds the suspended state of CacheCheckerWorker.doWorkImpl. When resumed, it stores the incoming
 * result and calls doWorkImpl again with itself as the continuation.
 */
package unnamed;

import android.content.Context;

import com.lorsaza.gphone.app2sd.group.MyAppsDb;
import com.lorsaza.gphone.app2sd.main.CacheCheckerWorker;

public final class CacheCheckerContinuation extends ContinuationBase {
    public long sizeCount;
    public Context context;
    public MyAppsDb appsDb;
    public int label;
    public Object result;
    public final CacheCheckerWorker worker;

    public CacheCheckerContinuation(CacheCheckerWorker cacheCheckerWorker, ContinuationBase continuation) {
        super(continuation);
        this.worker = cacheCheckerWorker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label follows the coroutine resume convention, so the re-entry
        // is marked as a resumption while the lower bits keep the saved step.
        this.label |= Integer.MIN_VALUE;
        return this.worker.doWorkImpl(this);
    }
}
