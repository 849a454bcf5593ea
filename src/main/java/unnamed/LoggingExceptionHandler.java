package unnamed;

public class LoggingExceptionHandler extends CoroutineScopeBase {
    @Override
    public final boolean handleJobException(Throwable th) {
        ProtoUtil.handleCoroutineException(context, th);
        return true;
    }

    public LoggingExceptionHandler(CoroutineContext coroutineContext, boolean z) {
        super(coroutineContext, z);
    }
}
