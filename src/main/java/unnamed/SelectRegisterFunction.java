/*
 * Registers a timeout clause with a select, where the AppPkgId's id is the delay in milliseconds.
 * A positive delay is scheduled on the Delay found in the select's context, and the returned
 * handle is kept in disposableHandle.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.AdaptedFunctionReference;

public final class SelectRegisterFunction extends AdaptedFunctionReference implements TriFunction {
    /**
     * Shared instance; the arity 3 and the signature describe the adapted register function.
     */
    public static final SelectRegisterFunction INSTANCE = new SelectRegisterFunction(3, AppPkgId.class, "register",
            "register(Lkotlinx/coroutines/selects/SelectInstance;Ljava/lang/Object;)V", 0);

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        AppPkgId timeout = (AppPkgId) obj;
        SelectInstanceImpl select = (SelectInstanceImpl) obj2;
        long timeMillis = timeout.id;
        UnitValue unitValue = UnitValue.INSTANCE;
        // a non-positive timeout selects immediately
        if (timeMillis <= 0L) {
            select.internalResult = unitValue;
            return unitValue;
        }
        IndexedRunnable action = new IndexedRunnable(16, select, timeout);
        CoroutineContext context = select.context;
        select.disposableHandle = Base64Codec.getDelay(context).invokeOnTimeout(timeMillis, action, context);
        return unitValue;
    }

    public SelectRegisterFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
