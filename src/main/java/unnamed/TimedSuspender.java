/*
 * Two suspending delays, each given a time in milliseconds and a continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public interface TimedSuspender {
    Object delayForResult(long millis, Continuation cont);

    Object delayForSignal(long millis, Continuation cont);
}
