package unnamed

import androidx.lifecycle.withResumed
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class ActivityResumeWaiter(
    val host: TaskWaitFragment,
    val variant: Int,
) {
    /**
     * Variant 0 counts the resume before draining; every other variant drains without touching
     * resumeCount.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        when (variant) {
            0 -> {
                host.lifecycleRegistry.withResumed {
                    // Skip the drain if the scope was cancelled while waiting for the resumed
                    // state.
                    if (scope.isActive) {
                        host.resumeCount++
                        TaskWaitFragment.drainPendingRequests(host)
                    }
                }
            }
            else -> {
                if (!host.pingInterceptor) {
                    val activity = host.findActivity()
                    if (activity != null) {
                        TaskWaitFragment.awaitStartedLifecycle(host, activity)
                    }
                    // This 500 ms pause runs even when no activity is found.
                    delay(500L)
                }
                host.lifecycleRegistry.withResumed {
                    if (scope.isActive) {
                        TaskWaitFragment.drainPendingRequests(host)
                    }
                }
            }
        }
    }
}
