package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * Shared helpers: creating coroutines and background posting of app tasks.
 */
public final class ProtoUtil {
    /** Posted on the event bus each time a size calculation starts; created once. */
    public static CalcStartEvent startEvent;

    private ProtoUtil() {
    }

    /** Creates the coroutine of block with receiver, without starting or intercepting it. */
    public static Continuation createCoroutine(Object receiver, Continuation completion, SuspendInvoker block) {
        return IntrinsicsKt.createCoroutineUnintercepted(block, receiver, completion);
    }

    /** Runs block on the deferred background scope, whatever thread this is called on. */
    public static void dispatchDeferred(AbstractFieldSet block) {
        CoroutineLauncher.launch$default(LogConfig.dispatchers, LogConfig.deferredScope, new SafeRunCoroutine(block, null, 1), 2);
    }
}
