/*
 * Resumption frame for the scheduler's hasAlwaysPendingWork. On resume it stores the result, sets
 * the sign bit of label, and calls hasAlwaysPendingWork again with null as the first argument and
 * itself as the continuation.
 */
package unnamed;

public final class ResultContinuation2
extends ContinuationBase {
    public int label;
    public Object result;
    public final WidgetFreezeAppsScheduler scheduler;

    public ResultContinuation2(WidgetFreezeAppsScheduler widgetFreezeAppsScheduler, ContinuationBase continuation) {
        super(continuation);
        this.scheduler = widgetFreezeAppsScheduler;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        return this.scheduler.hasAlwaysPendingWork(null, this);
    }
}
