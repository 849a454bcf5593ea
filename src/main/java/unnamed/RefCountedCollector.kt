package unnamed

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.Flow

// Collects one flow and closes the shared target once the last flow has completed.
suspend fun <T> collectRefCounted(
    flows: Array<Flow<T>>,
    i: Int,
    nonCompletedCount: AtomicInteger,
    downstream: SendChannel<Any?>
) {
    try {
        flows[i].collect(IndexedCollector(downstream, i))
    } finally {
        // The counter must start at flows.size. Because the decrement is in finally, a failing or
        // cancelled flow still counts, and only the last one to end closes downstream.
        if (nonCompletedCount.decrementAndGet() == 0) {
            downstream.close(null)
        }
    }
}
