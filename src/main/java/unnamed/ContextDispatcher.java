package unnamed;

import kotlin.coroutines.CoroutineContext;

/**
 * Base dispatcher whose context key is ApiLevelHelper.KIND_ARG1.
 */
public abstract class ContextDispatcher extends ContextElement implements KeyedEntity {
    public ContextDispatcher() {
        super(ApiLevelHelper.KIND_ARG1);
    }

    public abstract void dispatch(CoroutineContext coroutineContext, Runnable runnable);

    /**
     * get returns this only for KIND_ARG1. minusKey with that key yields EmptyContext2.INSTANCE;
     * any other key leaves this context unchanged.
     */
    @Override
    public final KeyedEntity get(CoroutineContext.Key key) {
        if (key instanceof AbstractSink) {
            AbstractSink<?> sink = (AbstractSink<?>) key;
            if (getKey() == sink) {
                throw null;
            }
            return null;
        } else if (ApiLevelHelper.KIND_ARG1 == key) {
            return this;
        } else {
            return null;
        }
    }

    @Override
    public final CoroutineContext minusKey(CoroutineContext.Key key) {
        if (key instanceof AbstractSink) {
            AbstractSink<?> sink = (AbstractSink<?>) key;
            if (getKey() == sink) {
                throw null;
            }
            return this;
        } else if (ApiLevelHelper.KIND_ARG1 == key) {
            return EmptyContext2.INSTANCE;
        } else {
            return this;
        }
    }

    @Override
    public String toString() {
        // Gives the simple class name plus an identity hash in hex, for example
        // LimitedDispatcher@1a2b3c.
        return getClass().getSimpleName() + '@' + AppUtils.identityHashHex(this);
    }

    public ContextDispatcher limitedParallelism2(int parallelism, String name) {
        // Parallelism is checked by requirePositive before the wrapper is built.
        DeviceUtils.requirePositive(parallelism);
        return new LimitedDispatcher(this, parallelism, name);
    }

    public void dispatchYield(CoroutineContext coroutineContext, Runnable runnable) {
        AppUtils.dispatchSafely(this, coroutineContext, runnable);
    }

    public boolean isDispatchNeeded(CoroutineContext coroutineContext) {
        // Only InlineDispatcher instances report that no dispatch is needed.
        return !(this instanceof InlineDispatcher);
    }
}
