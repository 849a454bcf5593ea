package unnamed

import android.content.pm.IPackageStatsObserver
import android.content.pm.PackageStats
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

/**
 * The block that PackageSizeCollector launches for one package (kind 6): asks the package manager
 * for the package's sizes and waits for the answer, at most the collector's timeout. The stats
 * reach the collector's scope through PackageStatsCollector; a package whose sizes did not arrive
 * is counted in missing.
 */
class ScopedBlock(
    private val collector: PackageSizeCollector,
    private val packageName: String,
    private val missing: IntHolder2,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int
) : SuspendInvoker {
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        return (suspend { run() }).startCoroutineUninterceptedOrReturn(continuation as Continuation<Any?>)
    }

    suspend fun run(): Any {
        collector.runningCount.incrementAndGet()
        try {
            val method = PackageSizeCollector.GET_PACKAGE_SIZE_INFO
            val loaded = method != null && withTimeoutOrNull(collector.timeoutMillis) {
                suspendCancellableCoroutine<Any?> { cont ->
                    method.invoke(collector.packageManager, packageName, PackageStatsObserver(collector, cont))
                }
            } == true
            if (!loaded) {
                synchronized(missing) { missing.value++ }
            }
        } finally {
            collector.runningCount.decrementAndGet()
        }
        return Unit
    }
}
