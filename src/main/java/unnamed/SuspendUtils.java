package unnamed;

import kotlin.coroutines.Continuation;

/**
 * The polling waits of MiscHelpers as called with their default arguments (mask: one bit per
 * defaulted argument, in order): runDefault polls while the condition holds, retryDefault until it
 * holds.
 */
public final class SuspendUtils {
    private SuspendUtils() {
    }

    /** Polls every 100 ms (200 ms without bit 1) while condition returns true; a mask without bit 2 gives up after 5 s. */
    public static Object runDefault(ResultSupplier condition, Continuation continuation, int mask) {
        return MiscHelpers.INSTANCE.runWithTimeoutDefaults(condition, mask, continuation);
    }

    /** Polls every intervalMillis until condition returns true, for at most timeoutMillis. */
    public static Object retryDefault(long intervalMillis, long timeoutMillis, ResultSupplier condition,
            Continuation continuation, int mask) {
        return MiscHelpers.INSTANCE.runWithRetryDefaults(intervalMillis, timeoutMillis, condition, continuation);
    }
}
