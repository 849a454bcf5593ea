package unnamed;

/**
 * A step of the hash codes.
 */
public final class IntHasher {
    private IntHasher() {
    }

    public static int hash(int value) {
        return Integer.hashCode(value);
    }
}
