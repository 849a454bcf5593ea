package unnamed;

/**
 * A named task of the HTTP client's task runner. execute() does one run and gives the delay in
 * nanoseconds until the next run, or -1 when the task is done.
 */
public abstract class Task2 {
    public final String name;
    public final boolean cancelable;
    public TaskQueue queue;
    public long readyAt = -1L;

    public Task2(String name, boolean cancelable) {
        this.name = name;
        this.cancelable = cancelable;
    }

    public abstract long execute();

    @Override
    public String toString() {
        return name;
    }
}
