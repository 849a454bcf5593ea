/*
 * Runs one of six actions chosen by caseId on localComm, which must be of the type that case casts
 * it to, or the cast throws. Cases 0 and 3 reload the group settings of a window's view model and
 * make the group at index active. Cases 1 and 2 report package sizes to a tracker, calling
 * onStatus first and onCounter last. Case 4 invokes a TrimMemoryLogger, and any other caseId
 * passes onQueued(index) to the owner's queue.
 */
package unnamed

import android.content.pm.PackageStats
import com.lorsaza.gphone.app2sd.group.ui.EditAppsOfGroupsWnd
import com.lorsaza.gphone.app2sd.group.ui.ShowAppsOfGroupsWnd
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun appsOfGroupsCoroutine(caseId: Int, index: Int, localComm: Any) {
    when (caseId) {
        0 -> {
            val wnd = localComm as EditAppsOfGroupsWnd
            wnd.getViewModel().loadSettings()
            val list = wnd.getViewModel().getGroups(true)
            // The index is checked against the list reloaded just above, so an out-of-range index
            // selects nothing.
            if (index >= 0 && index < list.size) {
                wnd.getViewModel().setActiveGroupId(list[index].groupId)
            }
        }
        1 -> {
            val task = localComm as PackageSizeCollector
            val viewModel = task.scope
            if (PackageSizeCollector.GET_PACKAGE_SIZE_INFO == null) {
                // No size query: report every package with empty stats.
                viewModel.onStatus(index)
                for (packageName in task.packageNames) {
                    viewModel.onStatsLoaded(PackageStats(packageName as String), false)
                }
                // With nothing measured, index itself is reported as the count.
                viewModel.onCounter(index, index)
            } else {
                viewModel.onStatus(index)
                val dispatcher = Dispatchers.IO
                // Collection runs on the IO dispatcher and is also handed that dispatcher; the
                // number it returns becomes the count given to onCounter.
                val count = withContext(dispatcher) { PackageSizeCollector.collectPackageSizes(task, dispatcher) }
                viewModel.onCounter(index, count)
            }
        }
        2 -> {
            val task = localComm as StorageSizeCalculator
            val viewModel = task.tracker
            viewModel.onStatus(index)
            val count = if (task.storageStatsManager == null) {
                // No stats service: report every package with empty stats.
                for (packageName in task.packageNames) {
                    viewModel.onStatsLoaded(PackageStats(packageName), false)
                }
                index
            } else {
                // Sizes are computed on the Default dispatcher, and as in case 1 the returned
                // number is the count.
                withContext(Dispatchers.Default) { StorageSizeCalculator.calculateSizes(task, task.storageStatsManager) }
            }
            viewModel.onCounter(index, count)
        }
        3 -> {
            val wnd = localComm as ShowAppsOfGroupsWnd
            wnd.getGroupsViewModel().loadSettings()
            val list = wnd.getGroupsViewModel().getGroups(true)
            if (index >= 0 && index < list.size) {
                wnd.getGroupsViewModel().setActiveGroupId(list[index].groupId)
            }
        }
        4 -> {
            TrimMemoryLogger(localComm as BaseApplication, index).invoke()
        }
        else -> {
            val owner = localComm as QueueOwner
            // onQueued is wrapped in a task for owner.queue rather than called here.
            owner.queue.execute { owner.onQueued(index) }
        }
    }
}
