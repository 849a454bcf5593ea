package unnamed;

/**
 * Resume state for WorkManagerHelper.findActiveWorkInfoByName. The sign bit in label marks re-entry
 * with this continuation.
 */
public final class ServiceContinuation2 extends ContinuationBase {
    public Object result;
    public int label;
    public WorkManagerHelper owner;
    public final WorkManagerHelper service;

    public ServiceContinuation2(WorkManagerHelper service, ContinuationBase completion) {
        super(completion);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.service.findActiveWorkInfoByName(null, null, this);
    }
}
