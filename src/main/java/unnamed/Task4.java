package unnamed;

/**
 * A step of an upload that may fail with an exception; enqueue runs it on the user's executor and
 * turns a failure into a failure of the request.
 */
public interface Task4 {
    void run() throws Exception;

    default void runCallback() throws Exception {
        run();
    }
}
