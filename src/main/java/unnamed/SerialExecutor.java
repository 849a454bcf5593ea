/*
 * Executor that appends each command to a shared deque and, on every call, hands drainTask, built
 * around this executor, to the wrapped delegate.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class SerialExecutor implements Executor {
    public final ExecutorTask drainTask;
    public final ExecutorWrapper delegate;
    public final ArrayDeque tasks;
    public boolean running;

    public SerialExecutor(ExecutorWrapper wrapper) {
        this.tasks = new ArrayDeque();
        this.drainTask = new ExecutorTask(9, this);
        this.delegate = wrapper;
    }

    @Override
    public final void execute(Runnable command) {
        synchronized (this.tasks) {
            this.tasks.addLast(command);
            try {
                this.delegate.execute(this.drainTask);
            } catch (final RejectedExecutionException e) {
                // When the delegate rejects drainTask, the command just added is removed again and
                // the exception is not rethrown.
                this.tasks.removeLast();
            }
        }
    }
}
