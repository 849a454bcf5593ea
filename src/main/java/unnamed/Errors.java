package unnamed;

/**
 * Throws IllegalStateException with the given message: the failed checks of state, such as a
 * coroutine resumed before it was invoked. It never returns normally.
 */
public final class Errors {
    private Errors() {
    }

    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }
}
