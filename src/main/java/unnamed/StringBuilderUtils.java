package unnamed;

/**
 * String-building helpers that the compiler's outlining left behind: a builder started from five
 * pieces, and two pieces appended to a given builder.
 */
public final class StringBuilderUtils {
    private StringBuilderUtils() {
    }

    /** A new builder holding the five pieces in order, for the caller to append to. */
    public static StringBuilder newBuilder5(String a, String b, String c, String d, String e) {
        StringBuilder sb = new StringBuilder();
        sb.append(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
        sb.append(e);
        return sb;
    }

    /** Appends the two pieces to the builder and returns the whole text. */
    public static String appendAll(StringBuilder sb, String a, String b) {
        sb.append(a);
        sb.append(b);
        return sb.toString();
    }
}
