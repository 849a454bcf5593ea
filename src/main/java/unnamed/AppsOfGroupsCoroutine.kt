package unnamed

import android.database.sqlite.SQLiteDatabase
import com.lorsaza.gphone.app2sd.group.ui.EditAppsOfGroupsWnd
import com.lorsaza.gphone.app2sd.group.ui.ShowAppsOfGroupsWnd
import kotlin.coroutines.Continuation
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * Suspend blocks with an int argument, launched as `suspend CoroutineScope.() -> Any?`: kind 0 and
 * 3 make the group at spinner position [value] the active group of the app-groups windows
 * (EditAppsOfGroupsWnd, ShowAppsOfGroupsWnd); kind 1 and 2 read the sizes of [value] packages
 * (PackageSizeCollector before Android 8, StorageSizeCalculator from 8 on) and report the start
 * and the end of the query to their tracker; kind 4 hands SQLite's spare memory back when the app
 * is asked to trim memory ([value] is the trim level).
 */
class AppsOfGroupsCoroutine(
    @JvmField val value: Int,
    @JvmField val kind: Int,
    completion: Continuation<*>?,
    @JvmField val target: Any?,
) : SuspendInvoker {

    override fun invoke(scope: Any?, completion: Any?): Any? =
        (suspend { run() }).startCoroutineUninterceptedOrReturn(completion as Continuation<Any?>)

    private suspend fun run(): Any? {
        when (kind) {
            0 -> selectGroup((target as EditAppsOfGroupsWnd).getViewModel())
            3 -> selectGroup((target as ShowAppsOfGroupsWnd).getGroupsViewModel())
            1 -> {
                val collector = target as PackageSizeCollector
                collector.scope.onStatus(value)
                val failed = PackageSizeCollector.collectPackageSizes(collector, coroutineContext)
                collector.scope.onCounter(value, failed)
            }
            2 -> {
                val calculator = target as StorageSizeCalculator
                calculator.tracker.onStatus(value)
                val manager = calculator.storageStatsManager
                // Without the system service no package can be read.
                val failed = if (manager != null) StorageSizeCalculator.calculateSizes(calculator, manager) else value
                calculator.tracker.onCounter(value, failed)
            }
            4 -> SQLiteDatabase.releaseMemory()
        }
        return UnitValue.INSTANCE
    }

    // A negative position means nothing is selected.
    private fun selectGroup(model: CacheViewModel) {
        if (value >= 0) {
            val groups = model.getGroups(true)
            if (value < groups.size) {
                model.setActiveGroupId(groups[value].groupId)
            }
        }
    }
}

/**
 * The size query of PackageUtils.queryUsageStats from Android 8 on without usage access: the stats
 * of other apps cannot be read then, so every one of the [size] packages counts as failed.
 */
class StorageStatsCoroutine(
    @JvmField val calculator: StorageSizeCalculator,
    @JvmField val size: Int,
    completion: Continuation<*>?,
) : SuspendInvoker {

    override fun invoke(scope: Any?, completion: Any?): Any? {
        calculator.tracker.onStatus(size)
        calculator.tracker.onCounter(size, size)
        return UnitValue.INSTANCE
    }
}
