package unnamed;

/**
 * A string-building helper that the compiler's outlining left behind: two pieces appended to a
 * given builder.
 */
public final class StringBuilderUtils {
    private StringBuilderUtils() {
    }

    /** Appends the two pieces to the builder and returns the whole text. */
    public static String appendAll(StringBuilder sb, String a, String b) {
        sb.append(a);
        sb.append(b);
        return sb.toString();
    }
}
