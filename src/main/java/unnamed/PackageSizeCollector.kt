package unnamed

import android.content.Context
import android.content.pm.IPackageStatsObserver
import android.content.pm.PackageManager
import java.lang.reflect.Method
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.suspendCancellableCoroutine

class PackageSizeCollector(context: Context, @JvmField val scope: AppStatsTracker, packageNames: Collection<*>) : AppRefresher {

    val packageManager: PackageManager
    val packageNames: List<*>
    val runningCount: AtomicInteger
    val timeoutMillis: Long

    init {
        packageManager = context.applicationContext.packageManager
        this.packageNames = packageNames.toList()
        runningCount = AtomicInteger(0)
        // The timeout is 30 s with fewer than 4 processors and 10 s otherwise.
        timeoutMillis = if (Runtime.getRuntime().availableProcessors() < 4) 3e4.toLong() else 1e4.toLong()
    }

    override val refreshExecuteCount: AtomicInteger get() = runningCount
    override val refreshTimeout: Long get() = timeoutMillis

    // True when the package manager answered with the package's sizes; PackageStatsCollector
    // hands them to the scope first.
    override suspend fun refreshApp(pkgName: String): Boolean {
        val method = GET_PACKAGE_SIZE_INFO ?: return false
        return suspendCancellableCoroutine<Any?> { cont ->
            method.invoke(packageManager, pkgName, PackageStatsObserver(this, cont))
        } == true
    }

    // A package without sizes is reported with empty stats (ResumableJob kind 12).
    override fun onRefreshTimeout(pkgName: String) {
        ResumableJob(this, pkgName, null, 12).invokeSuspend(UnitValue.INSTANCE)
    }

    companion object {
        @JvmField val GET_PACKAGE_SIZE_INFO: Method?

        @JvmStatic
        suspend fun collectPackageSizes(collector: PackageSizeCollector, context: CoroutineContext): Int {
            val deferreds = ArrayList<Job>()
            val numList = IntHolder2()
            val it = collector.packageNames.iterator()
            if (it.hasNext()) {
                var str = it.next() as String
                while (true) {
                    // While runningCount is 15 or more, no new job is launched, and the check is
                    // repeated every 100 ms.
                    if (collector.runningCount.get() < 15) {
                        val deferred = CoroutineLauncher.launch(
                            DispatchersHolder.INSTANCE, context, 0,
                            SuspendActionLambda(collector, str, numList, null, 6) as Function2<Any?, Any?, Any?>, 2
                        )
                        deferreds.add(deferred)
                        if (it.hasNext()) {
                            str = it.next() as String
                            continue
                        } else {
                            break
                        }
                    } else {
                        delay(100L)
                    }
                }
            }
            deferreds.joinAll()
            val i = numList.value
            return i
        }

        init {
            var getPackageSizeInfo: Method? = null
            try {
                // Looked up by reflection. If lookup fails, a warning is logged and
                // GET_PACKAGE_SIZE_INFO stays null, so users must check for null.
                getPackageSizeInfo = PackageManager::class.java.getMethod(
                    "getPackageSizeInfo",
                    String::class.java, IPackageStatsObserver::class.java
                )
            } catch (th: Throwable) {
                AppLogger.warn(
                    AppContextProvider.getContext(),
                    "failed to find PackageManager.getPackageSizeInfo() method"
                )
            }

            GET_PACKAGE_SIZE_INFO = getPackageSizeInfo
        }
    }
}
