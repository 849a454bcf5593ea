package unnamed;

import kotlin.ResultKt;

/**
 * Checks on the result a coroutine was resumed with.
 */
public final class ResultChecks {
    private ResultChecks() {
    }

    /** Rethrows the exception of a failed result; a successful result passes. */
    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
