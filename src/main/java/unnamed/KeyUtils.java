package unnamed;

/**
 * Failures of casts that the compiled code checks ahead of time.
 */
public final class KeyUtils {
    private KeyUtils() {
    }

    public static ClassCastException castFailure(Object value) {
        return new ClassCastException(value == null ? "null" : value.getClass().getName());
    }
}
