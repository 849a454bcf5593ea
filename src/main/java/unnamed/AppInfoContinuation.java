/*
 * Resumption object for WidgetClearCacheScheduler.isAlwaysPending: on resume it stores the outcome
 * in result, sets the sign bit of label and calls that method again with itself.
 */
package unnamed;

public final class AppInfoContinuation extends ContinuationBase {
    public int label;
    public Object result;
    public final WidgetClearCacheScheduler owner;

    public AppInfoContinuation(final WidgetClearCacheScheduler owner, ContinuationBase completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        this.result = outcome;
        this.label |= Integer.MIN_VALUE;
        Object next = owner.isAlwaysPending(null, this);
        return next;
    }
}
