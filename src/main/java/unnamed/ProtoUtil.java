package unnamed;

import android.content.Context;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * Shared helpers: creating coroutines, the size-loader wait condition and background posting of
 * app tasks.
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

    /** The size loader waits while a size calculation is running. */
    public static boolean hasPendingTransfer(Context context, boolean forceStop) {
        return AppSizeCalc.isRunning();
    }

    /** Runs block on the deferred background scope, whatever thread this is called on. */
    public static void dispatchDeferred(AbstractFieldSet block) {
        CoroutineLauncher.launch$default(LogConfig.dispatchers, LogConfig.deferredScope, new SafeRunCoroutine(block, null, 1), 2);
    }
}
