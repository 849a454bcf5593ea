package unnamed;

/**
 * Suspending waits that each take a duration in milliseconds and a continuation.
 */
public interface TimedSuspender {
    Object delayForResult(long millis, Continuation2 cont);

    Object delayForSignal(long millis, Continuation2 cont);
}
