package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * With warmFirst the loop repeats while inner returns true; otherwise it repeats until inner
 * returns true. inner always runs on the main context.
 */
private suspend fun CoroutineScope.periodicRefreshLoop(warmFirst: Boolean, repeatMs: Long, inner: () -> Boolean) {
    while (isScopeActive()) {
        val res = withContext(AppDispatchers.mainImmediateContext) {
            inner()
        }
        if (warmFirst) {
            if (!res) break
        } else {
            if (res) break
        }
        delay(repeatMs)
    }
}
