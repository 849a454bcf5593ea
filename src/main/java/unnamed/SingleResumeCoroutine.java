/*
 * Scope coroutine whose result is delivered at most once. Delivery is decided by an int state that
 * changes only through compare-and-set. afterCompletion forwards to afterResume, so both paths
 * share the same decision.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.internal.ScopeCoroutine;

public final class SingleResumeCoroutine extends ScopeCoroutine {
    /**
     * newUpdater looks the field up by its exact name _decision$volatile, so renaming the field
     * makes class initialization throw.
     */
    public static final AtomicIntegerFieldUpdater decisionUpdater = AtomicIntegerFieldUpdater.newUpdater(SingleResumeCoroutine.class, "_decision$volatile");
    private volatile int _decision$volatile;

    public SingleResumeCoroutine(Continuation continuation, CoroutineContext coroutineContext) {
        super(coroutineContext, continuation);
    }

    @Override
    public final void afterCompletion(Object value) {
        afterResume(value);
    }

    @Override
    public final void afterResume(Object result) {
        int oldState;
        // 0: undecided, switch to 2; 1: already suspended, dispatch the result
        do
         {
            oldState = this._decision$volatile;
            // continue jumps to the while test, which tries to move the state from 0 to 2; if
            // another thread changed it first, the loop rereads the state.
            if (oldState == 0) continue;
            if (oldState == 1) {
                AppUtils.resumeCancellableWith(ResultUtils.intercepted(uCont), AppUtils2.wrapFailure(result));
                return;
            } else {
                Assertions.fail("Already resumed");
                return;
            }
        } while (!(decisionUpdater.compareAndSet(this, oldState, 2)));

    }
}
