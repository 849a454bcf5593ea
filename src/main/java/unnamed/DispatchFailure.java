package unnamed;

import kotlin.coroutines.CoroutineContext;

/**
 * Wraps what a dispatcher threw while it dispatched or checked a task, with the dispatcher and the
 * context named in the message.
 */
public final class DispatchFailure extends RuntimeException {
    public DispatchFailure(Throwable cause, ContextDispatcher dispatcher, CoroutineContext context) {
        super("Coroutine dispatcher " + dispatcher + " threw an exception, context = " + context, cause);
    }
}
