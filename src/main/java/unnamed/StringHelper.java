package unnamed;

/**
 * Builds the messages of failed checks from their parts.
 */
public final class StringHelper {
    private StringHelper() {
    }

    public static String join(String first, String second, String third) {
        return first + second + third;
    }
}
