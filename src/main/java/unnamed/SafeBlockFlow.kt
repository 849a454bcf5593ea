/*
 * A Flow whose behaviour is picked by caseIndex. Case 0 emits the stored value as its only item.
 * Any other case runs the stored suspend block against a SafeCollector that wraps the caller's
 * collector.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.SafeCollector

class SafeBlockFlow<T>(
    private val caseIndex: Int,
    private val block: Any
) : Flow<T> {
    public override suspend fun collect(collector: FlowCollector<T>) {
        when (caseIndex) {
            // Emits the stored value once.
            0 -> collector.emit(block as T)
            // Runs the stored block against a checked collector.
            else -> {
                val safeCollector = SafeCollector(collector, coroutineContext)
                try {
                    (block as suspend (FlowCollector<T>) -> Unit).invoke(safeCollector)
                } finally {
                    // This runs in finally, so the collector is released even when the block
                    // throws.
                    safeCollector.releaseIntercepted()
                }
            }
        }
    }
}
