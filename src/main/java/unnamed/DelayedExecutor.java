/*
 * Interface for executors that post runnables with a delay and drain pending ones.
 */
package unnamed;

public interface DelayedExecutor {
    void drain();

    void postDelayed(Runnable runnable, long delay);
}
