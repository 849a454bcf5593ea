package unnamed;

public final class CommonHelpers {
    private CommonHelpers() {
    }

    /**
     * A builder holding prefix, value and suffix, ready for more appends.
     */
    public static StringBuilder newBuilderWithInt(int value, String prefix, String suffix) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(value);
        sb.append(suffix);
        return sb;
    }

    /**
     * The hash of the pair (first, second) with the given multiplier, as a data class builds it.
     */
    public static int combineHashes3(int first, int second, int multiplier) {
        return first * multiplier + second;
    }
}
