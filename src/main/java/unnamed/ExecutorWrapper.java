/*
 * Wraps an Executor so each submitted runnable runs inside a TrafficStatsRunnable that carries
 * this wrapper's priority, FIFO flag and group id.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ExecutorWrapper implements Executor {
    public final Executor delegate;
    public final int groupId;
    public final boolean useFifo;
    public final int taskPriority;

    /**
     * The second argument becomes taskPriority and the last becomes groupId.
     */
    public ExecutorWrapper(Executor executor, int i, boolean z, int i2) {
        this.delegate = executor;
        this.taskPriority = i;
        this.useFifo = z;
        this.groupId = i2;
    }

    @Override
    public final void execute(Runnable runnable) {
        this.delegate.execute(new TrafficStatsRunnable(this.taskPriority, this.useFifo, this.groupId, runnable));
    }
}
