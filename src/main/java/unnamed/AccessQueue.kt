package unnamed

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Runs the reads and writes of the work-history data one at a time, so that a read-modify-write of
 * one task is never interleaved with another's.
 */
class AccessQueue {
    private val mutex = Mutex()

    suspend fun <T> execute(block: suspend () -> T): T = mutex.withLock { block() }

    /**
     * A task compiled as a suspend lambda of no arguments.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun execute(task: UnaryFunction): Any? = mutex.withLock { (task as suspend () -> Any?).invoke() }
}
