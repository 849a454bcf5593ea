package unnamed;

/**
 * Throws for a state that a check refused.
 */
public final class Failures {
    private Failures() {
    }

    /**
     * IllegalStateException with the message.
     */
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }
}
