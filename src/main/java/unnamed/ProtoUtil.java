package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * Shared helpers: starting and intercepting coroutines, growing a repeated protobuf field and
 * background posting of app tasks.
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

    /** The continuation that resumes through the dispatcher of its context, or itself without one. */
    public static Continuation resolveIntercepted(Continuation continuation) {
        if (continuation instanceof ContinuationBase) {
            return ((ContinuationBase) continuation).intercepted();
        }
        return IntrinsicsKt.intercepted(continuation);
    }

    /** A mutable copy of a repeated field with room to grow: 10 elements, or twice its size. */
    public static ViewableList grow(ViewableList list) {
        int size = list.size();
        return list.viewAt(size == 0 ? 10 : size * 2);
    }

    /** Runs block on the deferred background scope, whatever thread this is called on. */
    public static void dispatchDeferred(AbstractFieldSet block) {
        CoroutineLauncher.launch$default(LogConfig.dispatchers, LogConfig.deferredScope, new SafeRunCoroutine(block, null, 1), 2);
    }
}
