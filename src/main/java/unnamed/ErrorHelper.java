package unnamed;

/**
 * Throw helper: an error that cannot happen.
 */
public final class ErrorHelper {

    /** An exception that the code cannot meet (e.g. I/O on an in-memory buffer) becomes an AssertionError. */
    public static void propagate(Throwable e) {
        throw new AssertionError(e);
    }
}
