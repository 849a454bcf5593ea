/*
 * Scope that runs a suspending block with its own context.
 */
package unnamed;

import dramerex.ct0;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public interface SuspendScope extends Dispatcher {

    default Object executeBlock(SuspendInvoker block, ContinuationBase $completion) {
        Object result = block.invoke(getScopeContext(), $completion);
        // The suspension marker is passed through, and any finished result is replaced by
        // UnitValue.INSTANCE.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : UnitValue.INSTANCE;
    }

    abstract ct0 getScopeContext();

}
