package unnamed;

import kotlin.text.StringsKt;

public final class TextUtil {
    private TextUtil() {
    }

    /**
     * The text before the first delimiter, or the whole text when it holds none.
     */
    public static String substringBefore(String text, String delimiter) {
        return StringsKt.substringBefore(text, delimiter, text);
    }

    public static String concat(int value, String prefix) {
        return prefix + value;
    }
}
