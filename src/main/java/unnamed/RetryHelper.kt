package unnamed

import android.os.SystemClock
import kotlinx.coroutines.delay

/**
 * Waits in steps of stepMs until the condition holds or maxMs have passed.
 */
object RetryHelper {
    @JvmStatic
    suspend fun retryWithDelays(stepMs: Long, maxMs: Long, condition: () -> Boolean): Boolean {
        val end = SystemClock.uptimeMillis() + maxMs
        while (!condition()) {
            if (SystemClock.uptimeMillis() >= end) {
                return false
            }
            delay(stepMs)
        }
        return true
    }
}
