package unnamed

import android.content.pm.PackageStats
import com.lorsaza.gphone.app2sd.group.ui.EditAppsOfGroupsWnd
import com.lorsaza.gphone.app2sd.group.ui.ShowAppsOfGroupsWnd
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * caseId decides what localComm must be; a mismatched object throws ClassCastException here.
 */
suspend fun appsOfGroupsCoroutine(caseId: Int, index: Int, localComm: Any) {
    when (caseId) {
        0 -> {
            val wnd = localComm as EditAppsOfGroupsWnd
            wnd.viewModel.loadGroups()
            val list = wnd.viewModel.getGroups(true)
            // The index is checked against the list reloaded just above, so an out-of-range index
            // removes nothing.
            if (index >= 0 && index < list.size) {
                wnd.viewModel.removeApp(list[index].groupId)
            }
        }
        1 -> {
            val task = localComm as PackageStatsTask
            val viewModel = task.callback
            if (task.stopFlag.get() != 0) {
                // Stopped: report every package with empty stats.
                viewModel.onStatus(index)
                for (packageName in task.packageNames) {
                    viewModel.onStatsLoaded(PackageStats(packageName), false)
                }
                // On this path the counter gets index for both arguments, since no load ran to
                // give a count.
                viewModel.onCounter(index, index)
            } else {
                viewModel.onStatus(index)
                val dispatcher = Dispatchers.IO
                // loadStats runs on IO and is also handed that same dispatcher.
                val count = withContext(dispatcher) { task.loadStats(dispatcher) }
                viewModel.onCounter(index, count)
            }
        }
        2 -> {
            val task = localComm as StorageStatsTask
            val viewModel = task.callback
            viewModel.onStatus(index)
            val count = if (task.storageStatsManager == null) {
                // No stats service: report every package with empty stats.
                for (packageName in task.packageNames) {
                    viewModel.onStatsLoaded(PackageStats(packageName), false)
                }
                // Without the service the count falls back to index.
                index
            } else {
                withContext(Dispatchers.Default) { task.loadStats() }
            }
            viewModel.onCounter(index, count)
        }
        3 -> {
            val wnd = localComm as ShowAppsOfGroupsWnd
            wnd.groupsViewModel.loadGroups()
            val list = wnd.groupsViewModel.getGroups(true)
            if (index >= 0 && index < list.size) {
                wnd.groupsViewModel.removeApp(list[index].groupId)
            }
        }
        4 -> {
            EventDispatcher.dispatch(ItemEvent(localComm as ItemHost, index))
        }
        else -> {
            val owner = localComm as QueueOwner
            // onQueued is handed to owner.queue rather than run in this coroutine.
            owner.queue.execute { owner.onQueued(index) }
        }
    }
}
