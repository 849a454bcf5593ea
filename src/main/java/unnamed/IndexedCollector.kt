package unnamed

import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.yield

/**
 * Sends each value of one of several collected flows, paired with that flow's [index], to the
 * shared [downstream] channel, then yields so the other flows get their turn.
 */
class IndexedCollector(
    private val downstream: SendChannel<Any?>,
    private val index: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        downstream.send(IndexedValue(index, value))
        yield()
    }
}
