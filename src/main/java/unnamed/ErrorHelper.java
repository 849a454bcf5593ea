package unnamed;

import java.security.GeneralSecurityException;

/**
 * Throw helpers: an error that cannot happen, and checked security errors thrown where none is
 * declared.
 */
public final class ErrorHelper {

    /** An exception that the code cannot meet (e.g. I/O on an in-memory buffer) becomes an AssertionError. */
    public static void propagate(Throwable e) {
        throw new AssertionError(e);
    }

    public static void raise(String message) {
        throw ErrorHelper.<RuntimeException>sneakyThrow(new GeneralSecurityException(message));
    }

    /** The prefix comes first, e.g. "Wrong type URL: " and "x" give "Wrong type URL: x". */
    public static void raiseWithValue(Object value, String prefix) {
        throw ErrorHelper.<RuntimeException>sneakyThrow(new GeneralSecurityException(prefix + value));
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
