/*
 * Holds a task array and a volatile count of tasks not yet completed, starting at the array
 * length; the static updater lets callers change that count atomically.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class AwaitAllState {
    public static final AtomicIntegerFieldUpdater notCompletedCountUpdater = AtomicIntegerFieldUpdater.newUpdater(AwaitAllState.class, "notCompletedCount$volatile");

    public final ValueProvider2[] tasks;
    private volatile int notCompletedCount$volatile;

    public AwaitAllState(ValueProvider2[] tasks) {
        this.tasks = tasks;
        this.notCompletedCount$volatile = tasks.length;
    }
}
