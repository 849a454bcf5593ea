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

    public static StringBuilder builderOfInt(int value, String suffix, String separator) {
        final StringBuilder builder = new StringBuilder();
        builder.append(value);
        builder.append(suffix);
        builder.append(separator);
        return builder;
    }

    /**
     * For example wrap(7, "CMD_UNKNOWN(", ")") gives "CMD_UNKNOWN(7)".
     */
    public static String wrap(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    public static String concat(int value, String suffix) {
        return value + suffix;
    }

    public static StringBuilder appendAll(StringBuilder builder, String... parts) {
        for (String part : parts) {
            builder.append(part);
        }
        return builder;
    }
}
