package unnamed;

/**
 * The last step of the data classes' toString.
 */
public final class DataClassSupport {
    private DataClassSupport() {
    }

    /** Appends the last field's value and the closing character, and gives the text. */
    public static String finishToString(StringBuilder builder, Object value, char end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }
}
