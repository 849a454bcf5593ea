package unnamed;

/**
 * Builds the messages of failed checks from their parts.
 */
public final class StringHelper {
    private StringHelper() {
    }

    /**
     * prefix, the value and suffix, in a builder that the caller may append to.
     */
    public static StringBuilder newBuilder(int value, String prefix, String suffix) {
        StringBuilder sb = new StringBuilder();
        sb.append(prefix).append(value).append(suffix);
        return sb;
    }

    public static String join(String first, String second, String third) {
        return first + second + third;
    }
}
