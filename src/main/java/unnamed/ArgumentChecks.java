package unnamed;

/**
 * Rejects bad arguments with IllegalArgumentException.
 */
public final class ArgumentChecks {
    private ArgumentChecks() {
    }

    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    /** The message is followed by the rejected value, e.g. "count must be non-negative, but was -1". */
    public static void throwInvalid(int value, String message) {
        throw new IllegalArgumentException(message + value);
    }
}
