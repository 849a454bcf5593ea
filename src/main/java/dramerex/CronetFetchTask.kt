/*
 * Packages one Cronet request as a suspend function over a coroutine scope; invoke runs
 * client.execute under withTimeout, so exceeding timeoutMillis throws
 * TimeoutCancellationException.
 */
package dramerex

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withTimeout
import org.chromium.net.CronetEngine

class CronetFetchTask(
    private val timeoutMillis: Long,
    private val client: CronetClient,
    private val request: NetworkRequest,
    private val engine: CronetEngine
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        return withTimeout(timeoutMillis) { client.execute(request, engine) }
    }
}
