package unnamed;

/**
 * Small StringBuilder helpers.
 */
public final class TextBuilders {
    private TextBuilders() {
    }

    /**
     * Appends the number and then the character, and returns the text built so far.
     */
    public static String appendAndBuild(StringBuilder builder, int value, char end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }
}
