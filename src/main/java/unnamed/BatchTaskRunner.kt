/*
 * Runs one batch pass over the active tasker's entries between a start and a finished broadcast.
 * Afterwards it always persists the cache and, if scope is non-null, launches a StopServiceTask
 * for startId.
 */
package unnamed

import com.lorsaza.gphone.app2sd.acs.BgBatchTaskerSrvc
import kotlinx.coroutines.launch

internal suspend fun BgBatchTaskerSrvc.runBatchTasks(startId: Int) {
    try {
        sendAppBroadcast("com.lorsaza.gphone.acc.acs.BgBatchTaskerSrvc.ActionBatchTaskStart2", null)
        val currentSet = AppCrashHandler.getActiveTasker().getAllEntries(true)
        val lstTasks = ArrayList(currentSet)
        val nCount = lstTasks.size
        if (nCount > 0) {
            val self = packageName
            // Move self to last.
            if (lstTasks.remove(self)) {
                lstTasks.add(self)
            }
            for (i in 0 until nCount) {
                val data = lstTasks[i]
                val value = AppCrashHandler.getActiveTasker().getCachedEntry(data as String)
                // Only entries with a zero size are run.
                if (value?.size != 0L) {
                    continue
                }
                val result = BgBatchTaskerSrvc.handleApp(this, i, nCount, value)
                // If handleApp's first flag is set, the loop moves to the next entry; if its
                // second flag is set, the loop stops. Otherwise a true "_s_" preference also stops
                // it.
                if (result.first) {
                    continue
                }
                if (result.second) {
                    break
                }
                if (AppCrashHandler.getActiveTasker().getPrefs().getBoolean("_s_", false)) {
                    break
                }
            }
            BgBatchTaskerSrvc.hideToastAndCloseWnd(this, nCount)
        }
    } catch (e: Exception) {
        // A failure ends the batch; the cleanup below still runs.
    } finally {
        AppCrashHandler.getActiveTasker().persistCache()
        sendAppBroadcast("com.lorsaza.gphone.acc.acs.BgBatchTaskerSrvc.ActionBatchTaskFinished2", null)
        scope?.launch {
            StopServiceTask(startId, this@runBatchTasks).runStop()
        }
    }
}
