/*
 * Returns the exception inside a kotlin.Result.Failure, and null for any other value, null
 * included.
 */
package unnamed;

import java.io.Serializable;
import kotlin.Result.Failure;

public abstract class ThrowableWrapper implements Serializable {
    public static final Throwable unwrapThrowable(final Object o) {
        return o instanceof Failure ? ((Failure) o).exception : null;
    }
}
