package unnamed;

import kotlin.coroutines.CoroutineContext;

public class LoggingExceptionHandler extends CoroutineScopeBase {
    @Override
    public final boolean handleJobException(Throwable th) {
        ResultUtils.handleCoroutineException(context, th);
        return true;
    }

    public LoggingExceptionHandler(CoroutineContext coroutineContext, boolean z) {
        super(coroutineContext, z);
    }
}
