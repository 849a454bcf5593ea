/*
 * Records a coroutine's exceptional completion with an extra int flag that resumedUpdater changes
 * atomically.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import kotlinx.coroutines.CompletedExceptionally;

public final class ExceptionResumeState extends CompletedExceptionally {
    /**
     * The updater looks the field up by its exact name when the class initializes, so renaming the
     * field makes initialization fail.
     */
    public static final AtomicIntegerFieldUpdater resumedUpdater = AtomicIntegerFieldUpdater.newUpdater(ExceptionResumeState.class, "_resumed$volatile");
    private volatile int _resumed$volatile;

    public ExceptionResumeState(Throwable th, boolean z) {
        super(th, z);
    }
}
