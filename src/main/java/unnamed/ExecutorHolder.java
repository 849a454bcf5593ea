package unnamed;

import java.io.Closeable;
import java.util.concurrent.Executor;

/**
 * A dispatcher that runs its blocks on an Executor, which close() shuts down where it can.
 */
public abstract class ExecutorHolder extends ContextDispatcher implements Closeable {
    public abstract Executor getExecutor();

    @Override
    public abstract void close();
}
