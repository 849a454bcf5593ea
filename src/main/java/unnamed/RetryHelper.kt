package unnamed

import android.os.SystemClock
import kotlinx.coroutines.delay

/**
 * Waits in steps of stepMs until the condition gives true or maxMs have passed.
 */
object RetryHelper {
    @JvmStatic
    suspend fun retryWithDelays(stepMs: Long, maxMs: Long, condition: ResultSupplier): Boolean {
        val end = SystemClock.uptimeMillis() + maxMs
        while (condition.invoke() != true) {
            if (SystemClock.uptimeMillis() >= end) {
                return false
            }
            delay(stepMs)
        }
        return true
    }
}
