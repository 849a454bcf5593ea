package unnamed;

import kotlin.ExceptionsKt;

public final class ExceptionHelpers {
    private ExceptionHelpers() {
    }

    /**
     * Adds suppressed to cause, unless both are the same throwable.
     */
    public static void addSuppressedSafely(Throwable cause, Throwable suppressed) {
        ExceptionsKt.addSuppressed(cause, suppressed);
    }
}
