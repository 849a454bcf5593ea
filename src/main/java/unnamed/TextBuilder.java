package unnamed;

/**
 * Ends a builder with a number and a suffix and returns its text.
 */
public final class TextBuilder {
    public static String finish(int value, String suffix, StringBuilder builder) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }
}
