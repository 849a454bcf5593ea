package unnamed

import java.util.concurrent.Executor

/**
 * An owner that runs its queued work on its own executor (appsOfGroupsCoroutine's other cases).
 */
interface QueueOwner {
    val queue: Executor

    fun onQueued(index: Int)
}
