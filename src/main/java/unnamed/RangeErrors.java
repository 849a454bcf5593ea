package unnamed;

/**
 * Throws IllegalArgumentException for a number out of its range. None of these returns normally.
 */
public final class RangeErrors {
    private RangeErrors() {
    }

    public static void throwNegative(String name) {
        throw new IllegalArgumentException(name + " must not be negative");
    }

    /**
     * The message is the text built so far followed by the valid range.
     */
    public static void throwOutOfRange(Object range, StringBuilder message) {
        message.append(range);
        throw new IllegalArgumentException(message.toString());
    }
}
