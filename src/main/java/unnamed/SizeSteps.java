package unnamed;

/**
 * The factor between size units: 1000 since Android 8, whose file sizes count in SI units, and
 * 1024 before.
 */
public final class SizeSteps {
    public static final long[] modernFactors = {1000L};
    public static final long[] legacyFactors = {1024L};

    private SizeSteps() {
    }
}
