/*
 * Holds one process-wide AtomicBoolean, starting false, shared through static access.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class InitFlagHolder {
    public static final AtomicBoolean initialized = new AtomicBoolean(false);
}
