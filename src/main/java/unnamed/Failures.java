package unnamed;

/**
 * Throws for a value that a check refused. Neither method returns normally.
 */
public final class Failures {
    private Failures() {
    }

    /**
     * IllegalArgumentException with the message followed by the value.
     */
    public static void illegalArgument(Object value, String message) {
        throw new IllegalArgumentException(message + value);
    }

    /**
     * IllegalStateException with the message.
     */
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }
}
