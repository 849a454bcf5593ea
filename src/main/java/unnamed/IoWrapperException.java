/*
 * Wraps an IOException in an unchecked exception, keeping it in a final field and in a
 * reassignable pendingCause that starts out equal to it.
 */
package unnamed;

import java.io.IOException;

public final class IoWrapperException extends RuntimeException {
    public final IOException cause;
    public IOException pendingCause;

    public IoWrapperException(IOException cause) {
        super(cause);
        this.cause = cause;
        this.pendingCause = cause;
    }
}
