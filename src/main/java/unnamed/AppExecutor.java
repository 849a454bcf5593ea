package unnamed;

import java.util.concurrent.Executor;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * A dispatcher seen as an Executor; AppCrashHandler.toListeningExecutor gives its dispatcher back
 * instead of wrapping it again.
 */
public final class AppExecutor implements Executor {
    public final CoroutineDispatcher dispatcher;

    public AppExecutor(CoroutineDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void execute(Runnable command) {
        dispatcher.dispatch(EmptyCoroutineContext.INSTANCE, command);
    }

    @Override
    public String toString() {
        return dispatcher.toString();
    }
}
