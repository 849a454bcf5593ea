/*
 * The saved coroutine state for AppCacheListFrg.loadItems. When resumed, it stores the result and
 * calls loadItems again, passing itself.
 */
package unnamed;

public final class ResumeContinuation5
extends ContinuationBase {
    public int label;
    public final AppCacheListFrg owner;
    public Object result;

    public ResumeContinuation5(AppCacheListFrg owner, ContinuationBase completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Setting the sign bit tells loadItems that this is a resumption, not a fresh call.
        this.label |= Integer.MIN_VALUE;
        return AppCacheListFrg.loadItems(this.owner, this);
    }
}
