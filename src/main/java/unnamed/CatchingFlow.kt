@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.ThrowingCollector
import kotlinx.coroutines.flow.internal.SafeCollector

/**
 * [Flow] that runs [catchImpl] once the [upstream] flow has finished. If the upstream throws,
 * [catchImpl] gets the failure and the failure is rethrown afterwards. Otherwise it is called
 * with `null` on a [SafeCollector] that wraps the downstream collector.
 */
public class CatchingFlow<out T>(
    private val upstream: Flow<T>,
    private val catchImpl: suspend FlowCollector<T>.(Throwable?) -> Unit
) : Flow<T> {
    /**
     * If the upstream throws, catchImpl gets that failure and the failure is rethrown;
     * catchImpl(null) runs only after a normal finish.
     */
    public override suspend fun collect(collector: FlowCollector<@UnsafeVariance T>) {

            try {
                upstream.collect(collector)
            } catch (e: Throwable) {
                ThrowingCollector(e).invokeSafely(catchImpl, e)
                // Rethrown after catchImpl so the caller still sees the upstream failure.
                throw e
            }

            val safeCollector = SafeCollector(collector, coroutineContext)
            try {
                safeCollector.catchImpl(null)
            } finally {
                // In finally, so this runs even when catchImpl throws.
                safeCollector.releaseIntercepted()
            }

    }
}

/**
 * Runs action with the upstream failure; a different failure of the action keeps the upstream one
 * as suppressed.
 */
private suspend fun <T> FlowCollector<T>.invokeSafely(
    action: suspend FlowCollector<T>.(Throwable?) -> Unit,
    cause: Throwable?
) {
    try {
        action(cause)
    } catch (e: Throwable) {
        if (cause !== null && cause !== e) e.addSuppressed(cause)
        throw e
    }
}
