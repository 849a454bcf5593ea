package unnamed

import java.util.concurrent.atomic.AtomicInteger

/**
 * Refreshes one app's data within refreshTimeout milliseconds. refreshExecuteCount counts the
 * refreshes in flight, and onRefreshTimeout runs on the main thread for each refresh that failed or
 * timed out.
 */
interface AppRefresher {
    val refreshExecuteCount: AtomicInteger
    val refreshTimeout: Long

    suspend fun refreshApp(pkgName: String): Boolean

    fun onRefreshTimeout(pkgName: String)
}
