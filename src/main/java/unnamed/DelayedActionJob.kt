/*
 * Queues dataLoadTask when the reader's autoLoad is set, or clears the image URL on the main
 * dispatcher.
 */
package unnamed

import kotlinx.coroutines.withContext

private suspend fun DStoreAct.autoLoadIfEnabled() {
    val c = hUpdate
    if (c.reader.autoLoad) {
        taskQueue.handle {
            dataLoadTask()
        }
    }
}

private suspend fun DStoreAct.resetImageOnMain() {
    withContext(AppDispatchers.mainImmediateContext) {
        imageUrl(null)
    }
}
