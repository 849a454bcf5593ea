package unnamed;

/**
 * Arithmetic shared by the hash codes and the interpolations.
 */
public final class IntHasher {
    private IntHasher() {
    }

    public static int hash(int value) {
        return Integer.hashCode(value);
    }

    /** start + (end - origin) * fraction, e.g. a linear interpolation when origin is start. */
    public static float scaledOffset(float end, float origin, float fraction, float start) {
        return (end - origin) * fraction + start;
    }
}
