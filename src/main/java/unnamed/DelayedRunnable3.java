package unnamed;

import kotlinx.coroutines.EventLoopImplBase.DelayedTask;

/**
 * A task that wraps a runnable together with a time value.
 */
public final class DelayedRunnable3 extends DelayedTask {
    /** The underlying task. */
    public final Runnable runnable;

    /**
     * Creates the task.
     * @param runnable the underlying task
     * @param time the time value handed to the base node
     */
    public DelayedRunnable3(Runnable runnable, long time) {
        super(time);
        this.runnable = runnable;
    }

    @Override
    public final void run() {
        runnable.run();
    }

    @Override
    public final String toString() {
        // The base node's text is followed directly by the runnable's text, with no separator.
        return super.toString() + runnable;
    }

}
