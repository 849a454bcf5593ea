package unnamed;

/**
 * A message callback that AsyncAwareHandler runs with the message's object.
 */
public interface ArgumentRunnable extends Runnable {
    void runWith(Object arg);
}
