package unnamed;

import java.util.List;

import kotlin.text.StringsKt;

/**
 * Text helpers of the Kotlin library under the names that the callers use. An int last argument
 * named mask marks the arguments that take their defaults: bit 1 the start index, bit 2
 * ignoreCase (the start index is then 0, ignoreCase false).
 */
public final class StringTrimmer {
    private StringTrimmer() {
    }

    public static String substringAfter(String text, String delimiter, String missingDelimiterValue) {
        return StringsKt.substringAfter(text, delimiter, missingDelimiterValue);
    }

    public static int indexOf(CharSequence text, char c, int startIndex, int mask) {
        return StringsKt.indexOf(text, c, (mask & 2) != 0 ? 0 : startIndex, false);
    }

    public static int indexOfChar(CharSequence text, char c, int startIndex, int mask) {
        return indexOf(text, c, startIndex, mask);
    }

    public static int indexOf(CharSequence text, String other, int startIndex, int mask) {
        return StringsKt.indexOf(text, other, (mask & 2) != 0 ? 0 : startIndex, false);
    }

    public static int indexOf(CharSequence text, String other, int startIndex, boolean ignoreCase) {
        return StringsKt.indexOf(text, other, startIndex, ignoreCase);
    }

    public static boolean containsIgnoreCase(CharSequence text, CharSequence other) {
        return StringsKt.contains(text, other, false);
    }

    public static boolean containsChar(CharSequence text, char c) {
        return StringsKt.contains(text, c, false);
    }

    public static CharSequence trim(CharSequence text) {
        return StringsKt.trim(text);
    }

    /** The file name without the prefix that the backup folders start with. */
    public static String strip(String text, String prefix) {
        return StringsKt.removePrefix(text, prefix);
    }

    public static String trimSuffix(String text, String prefix) {
        return StringsKt.removePrefix(text, prefix);
    }

    public static int endOf(CharSequence text) {
        return StringsKt.getLastIndex(text);
    }

    public static String limitLength(int length, String text) {
        return StringsKt.take(text, length);
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static List<String> split(CharSequence text, String[] delimiters, int mask) {
        return StringsKt.split(text, delimiters, false, 0);
    }
}
