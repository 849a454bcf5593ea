/*
 * Coroutine whose job exceptions go to ResultUtils.handleCoroutineException with its own context;
 * returning true marks each one as handled.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.AbstractCoroutine;

public class LoggingExceptionHandler extends AbstractCoroutine {
    @Override
    public final boolean handleJobException(Throwable th) {
        ResultUtils.handleCoroutineException(getContext(), th);
        return true;
    }

    public LoggingExceptionHandler(CoroutineContext coroutineContext, boolean z) {
        super(coroutineContext, true, z);
    }
}
