package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

/**
 * The IO pool, usable both as a context and as the scope to launch background work from; as a
 * scope it has no job, so its coroutines run until they finish.
 */
object IoDispatcher : CoroutineScope, CoroutineContext by AppDispatchers.ioContext {
    @JvmField
    val scope: CoroutineScope = this

    override val coroutineContext: CoroutineContext
        get() = AppDispatchers.ioContext
}
