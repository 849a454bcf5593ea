/*
 * Unchecked exception that carries a cause, built with or without its own message.
 */
package unnamed;

public final class WrappedRuntimeException extends RuntimeException {
    public WrappedRuntimeException(final String s, final Throwable t) {
        super(s, t);
    }

    public WrappedRuntimeException(final Throwable t) {
        super(t);
    }
}
