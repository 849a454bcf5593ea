package unnamed;

/**
 * Throws IllegalArgumentException for text that does not parse: the message is the prefix, the
 * text and a closing quote. It never returns normally.
 */
public final class ParseErrors {
    private ParseErrors() {
    }

    public static void throwForValue(String value, String prefix) {
        throw new IllegalArgumentException(prefix + value + '"');
    }
}
