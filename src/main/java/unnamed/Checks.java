package unnamed;

/**
 * State checks of the HTTP client copy.
 */
public final class Checks {
    private Checks() {
    }

    /** The object is not in a state for this call. */
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }
}
