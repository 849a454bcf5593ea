package unnamed;

/**
 * A task posted to a WeakActivityHandler that is handed the message's obj instead of running
 * without input.
 */
public interface MessageCallback extends Runnable {
    void onMessage(Object obj);

    @Override
    default void run() {
        onMessage(null);
    }
}
