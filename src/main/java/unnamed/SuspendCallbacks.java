/*
 * A callback interface where every method has a do-nothing default, so implementers override only
 * what they need. The suspending methods return Unit at once and never suspend.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public interface SuspendCallbacks {
    default Object onFlag(boolean z, Continuation continuation) {
        return UnitValue.INSTANCE;
    }

    default Object onFlagChanged(boolean z, Continuation continuation) {
        return UnitValue.INSTANCE;
    }

    default void onReset() {
    }

    default Object onComplete(Continuation continuation) {
        return UnitValue.INSTANCE;
    }
}
