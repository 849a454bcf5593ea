package unnamed;

/**
 * Steps of the data classes' hashCode and toString.
 */
public final class DataClassSupport {
    private DataClassSupport() {
    }

    public static int mixLong(int sum, long value, int factor) {
        return (sum + Long.hashCode(value)) * factor;
    }

    /** Appends the last field's value and the closing character, and gives the text. */
    public static String finishToString(StringBuilder builder, Object value, char end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }
}
