/*
 * Checked exception that wraps a throwable raised by a ContextDispatcher. Its message names the
 * dispatcher and the coroutine context, and getCause returns the wrapped throwable.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class DispatcherException extends Exception {
    public final Throwable cause;

    @Override // java.lang.Throwable
    public final Throwable getCause() {
        return this.cause;
    }

    public DispatcherException(Throwable th, ContextDispatcher coroutineDispatcher, CoroutineContext coroutineContext) {
        super("Coroutine dispatcher " + coroutineDispatcher + " threw an exception, context = " + coroutineContext, th);
        this.cause = th;
    }
}
