package unnamed;

/**
 * A callback that is handed one value; by default it ignores it. Posted to an AsyncAwareHandler, it
 * is handed the message's object.
 */
public abstract class Callback implements ArgumentRunnable {
    public void handle(Object value) {
    }

    @Override
    public void runWith(Object arg) {
        handle(arg);
    }

    @Override
    public void run() {
        handle(null);
    }
}
