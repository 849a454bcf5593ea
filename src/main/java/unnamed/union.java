package unnamed;

/**
 * Answers computed once per process and kept here, one field each (charA: the low-RAM answer of
 * MiscAppUtils.isLowRamDevice).
 */
public final class union {
    private static final union INSTANCE = new union();

    public char charA;

    private union() {
    }

    public static union getInstance() {
        return INSTANCE;
    }
}
