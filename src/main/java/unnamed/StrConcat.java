package unnamed;

/**
 * String building helpers for log and error texts.
 */
public final class StrConcat {
    public static StringBuilder builderOf(String first, String second, String third) {
        final StringBuilder builder = new StringBuilder(first);
        builder.append(second);
        builder.append(third);
        return builder;
    }

    /**
     * For example builderOfInt(2, "acs: wnd #", " pkg=") holds "acs: wnd #2 pkg=".
     */
    public static StringBuilder builderOfInt(int value, String prefix, String suffix) {
        final StringBuilder builder = new StringBuilder(prefix);
        builder.append(value);
        builder.append(suffix);
        return builder;
    }

    /**
     * For example wrap(7, "CMD_UNKNOWN(", ")") gives "CMD_UNKNOWN(7)".
     */
    public static String wrap(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    /**
     * For example concat(3, "#") gives "#3", as wrap and builderOfInt put the text first.
     */
    public static String concat(int value, String prefix) {
        return prefix + value;
    }

    public static StringBuilder appendAll(StringBuilder builder, String... parts) {
        for (String part : parts) {
            builder.append(part);
        }
        return builder;
    }
}
