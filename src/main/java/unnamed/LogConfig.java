package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CopyOnWriteArraySet;

import kotlin.coroutines.CoroutineContext;

/**
 * Where the app's small background tasks run, and the logger names that AndroidLogHandler maps to
 * log tags. dispatchers is the shared scope. scope and dispatcher run on the main thread and serve
 * both as a scope and as a context; coroutineContext and deferredScope run on the IO pool, startMode
 * on the default pool.
 */
public final class LogConfig {
    public static final LogConfig INSTANCE = new LogConfig();
    public static final DispatchersHolder dispatchers = DispatchersHolder.INSTANCE;
    public static final DispatcherScope scope = new DispatcherScope(AppDispatchers.mainImmediateContext);
    public static final DispatcherScope dispatcher = new DispatcherScope(AppDispatchers.mainImmediateContext);
    public static final CoroutineContext coroutineContext = AppDispatchers.ioContext;
    public static final CoroutineContext deferredScope = AppDispatchers.ioContext;
    public static final CoroutineContext startMode = AppDispatchers.defaultContext;

    /** Loggers whose records AndroidLogHandler has been set up to pass on. */
    public static final CopyOnWriteArraySet tagSet = new CopyOnWriteArraySet();
    /** Logger name to log tag; a logger not listed here logs under its own (shortened) name. */
    public static final Map tagMap = new LinkedHashMap();

    private LogConfig() {
    }

    /**
     * Runs the task now, or after delayMillis on the main thread. A cancelled task ends quietly;
     * any other failure is recorded on a failed PendingTask instead of reaching the caller.
     */
    public static void logEvent(ObjectUtils task, long delayMillis) {
        if (delayMillis > 0L && task instanceof AbstractFieldSet) {
            ResultUtils.postWithDelay((AbstractFieldSet) task, delayMillis);
            return;
        }
        try {
            task.run();
        } catch (CancellationException e) {
            // ignore
        } catch (Exception e) {
            PendingTask.setException(e);
        }
    }
}
