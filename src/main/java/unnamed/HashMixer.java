package unnamed;

/**
 * Steps of the data classes' hash codes: adds a field's hash to the sum and multiplies by the
 * factor.
 */
public final class HashMixer {
    private HashMixer() {
    }

    public static int mixString(int sum, String value, int factor) {
        return (sum + (value == null ? 0 : value.hashCode())) * factor;
    }

    public static int mixInt(int value, int sum, int factor) {
        return (sum + Integer.hashCode(value)) * factor;
    }
}
