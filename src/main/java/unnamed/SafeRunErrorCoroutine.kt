package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * The failure step of SafeRunCoroutine, run on the main thread: the task's failure goes to the app
 * log. kind 0 and 1 are the two modes of SafeRunCoroutine.
 */
class SafeRunErrorCoroutine(
    private val fieldSet: AbstractFieldSet,
    private val error: ErrorInfo,
    private val cause: Throwable,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        ActivityProvider.logError("${fieldSet.javaClass.name} failed: $error", cause)
    }
}
