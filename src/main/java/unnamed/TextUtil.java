package unnamed;

public final class TextUtil {
    private TextUtil() {
    }

    public static String concat(int value, String prefix) {
        return prefix + value;
    }
}
