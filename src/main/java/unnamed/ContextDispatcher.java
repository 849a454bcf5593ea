/*
 * Base coroutine dispatcher with abstract dispatch. Yield dispatch goes through
 * AppUtils.safeDispatch, and toString gives the simple class name plus the hex address.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Unconfined;

/**
 * Base dispatcher, found in a context under the ContinuationInterceptor key.
 */
public abstract class ContextDispatcher extends CoroutineDispatcher implements KeyedEntity {
    public ContextDispatcher() {
        super();
    }

    public abstract void dispatch(CoroutineContext coroutineContext, Runnable runnable);

    @Override
    public String toString() {
        return getClass().getSimpleName() + '@' + AppUtils.hexAddress(this);
    }

    public ContextDispatcher limitedParallelism2(int parallelism, String name) {
        // Rejects a non-positive count first; a count of 4 wraps this dispatcher in a
        // LimitedDispatcher with 4 and the given name.
        DeviceUtils.requirePositive(parallelism);
        return new LimitedDispatcher(this, parallelism, name);
    }

    public void dispatchYield(CoroutineContext coroutineContext, Runnable runnable) {
        AppUtils.safeDispatch(this, coroutineContext, runnable);
    }

    public boolean isDispatchNeeded(CoroutineContext coroutineContext) {
        // Only Unconfined reports that no dispatch is needed.
        return !((Object) this instanceof Unconfined);
    }
}
