/*
 * A CancellationException that also keeps the given TimeoutCoroutine as a Job, in a transient
 * field that serialization skips.
 */
package unnamed;

import java.util.concurrent.CancellationException;
import kotlinx.coroutines.Job;

public final class ScopeCancellationException extends CancellationException {
    public final transient Job handle;

    public ScopeCancellationException(String str, TimeoutCoroutine source) {
        super(str);
        this.handle = source;
    }
}
