/*
 * Resumes BgBatchTaskerSrvc.handleApp. invokeSuspend saves the value delivered on resume in result
 * and sets the sign bit of labelBits. It then calls handleApp again with this continuation,
 * passing zeros and null for the other arguments, and returns that call's result unchanged. The
 * page, query and state fields are neither read nor written in this class.
 */
package unnamed;

import com.lorsaza.gphone.app2sd.acs.BgBatchTaskerSrvc;

public final class BatchTaskContinuation extends ContinuationBase {

    public int pageCount;
    public int pageIndex;
    public String query;
    public final BgBatchTaskerSrvc service;
    public CacheEntryRecord state;
    public Object result;
    public int labelBits;

    public BatchTaskContinuation(final BgBatchTaskerSrvc bgBatchTaskerSrvc, final ContinuationBase continuationBase) {
        super(continuationBase);
        this.service = bgBatchTaskerSrvc;
    }

    @Override
    public final Object invokeSuspend(final Object obj) {
        var service = this.service;
        result = obj;
        // Marks this continuation as being resumed
        labelBits |= Integer.MIN_VALUE;
        int index = 0;
        var result = BgBatchTaskerSrvc.handleApp(service, index, index, null, this);
        return result;
    }
}
