/*
 * Merges the latest values of several flows and passes them, as an array of ConstraintsState, to
 * transform together with consumer. await starts one RefCountedCollector per flow, and each
 * collector sends indexed values into a shared channel. A single loop then reads that channel, so
 * values, latest and unsolved are touched by only one coroutine. The loop ends when the channel
 * yields a ClosedToken.
 */
package unnamed

import androidx.work.impl.constraints.ConstraintsState
import androidx.work.impl.constraints.`WorkConstraintsTracker$track$$inlined$combine$1$2`
import androidx.work.impl.constraints.`WorkConstraintsTracker$track$$inlined$combine$1$3`

import java.util.Arrays
import java.util.concurrent.atomic.AtomicInteger

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects all [flows] and passes their latest values to [transform]
 * whenever every flow has emitted at least once.
 */
class ConstraintsAwaiter(
    @JvmField val flows: Array<DataFlow>,
    @JvmField val fold: `WorkConstraintsTracker$track$$inlined$combine$1$2`,
    @JvmField val transform: `WorkConstraintsTracker$track$$inlined$combine$1$3`,
    @JvmField val consumer: FlowCollector<Any?>
) {
    suspend fun await(scope: TaskScope) {
        val first = SystemUtils.UNINITIALIZED_SENTINEL

        val len = flows.size

        // With no flows, nothing is launched and transform is never called.
        if (len == 0) return
        val values = arrayOfNulls<Any>(len)
        // The sentinel marks slots that have not received a value yet, so a real null from a flow
        // still counts as a value.
        Arrays.fill(values, 0, len, first)

        val events = DeviceUtils.createChannel(len, 0, 6)

        // Shared with every collector as the count of flows still running.
        val close = AtomicInteger(len)

        for (i in 0 until len) {
            CoroutineLauncher.launch(
                scope,
                null,
                0,
                RefCountedCollector(flows, i, close, events, null),
                3
            )
        }

        val latest = ByteArray(len)
        // Counts the slots still holding the sentinel. Example with two flows: the first value
        // from flow 0 drops it to 1 and nothing is emitted; the first value from flow 1 drops it
        // to 0, and transform runs.
        var unsolved = len
        // Tags the current batch. latest[i] == timestamp means slot i was already updated in this
        // batch.
        var timestamp: Byte = 1

        var signal = events.receive().takeUnless { it is ClosedToken } as IndexedElement?
        while (signal != null) {
            do {
                // tryReceive drains values that are already queued, without suspending, so several
                // updates can collapse into one transform call.
                signal ?: break

                val signalIndex = signal.index

                val preValue = values[signalIndex]
                values[signalIndex] = signal.value

                if (preValue === first) unsolved--

                if (latest[signalIndex] == timestamp) {
                    // A second value for the same slot in one batch is stored, and then the batch
                    // ends so it gets emitted before more are read.
                    break
                }
                latest[signalIndex] = timestamp

                signal = events.tryReceive().takeUnless { it is ClosedToken } as IndexedElement?
            } while (signal != null)

            if (unsolved == 0) {
                val states = arrayOfNulls<ConstraintsState>(fold.flows.size)
                ArrayCopier.copy(0, 0, 14, values, states)
                // transform may suspend; the loop reads no further events until it returns.
                suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                    transform.invoke(consumer, states, continuation)
                }
            }
            // The Byte wraps after 127 to negative values, so the tags simply cycle.
            timestamp++

            signal = events.receive().takeUnless { it is ClosedToken } as IndexedElement?
        }
    }
}
