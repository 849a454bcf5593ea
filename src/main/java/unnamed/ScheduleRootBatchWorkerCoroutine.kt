package unnamed

import android.app.PendingIntent
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import com.lorsaza.gphone.app2sd.root.RootBatchHandleAppsWorker
import org.json.JSONObject

suspend fun scheduleRootBatchWorker(activity: BaseWindowActivity, pendingIntent: PendingIntent?) {
    try {
        val lastJobId = System.currentTimeMillis()
        AppCrashHandler.isFeatureEnabled(activity, "RootBatchHandleAppsWorker(5) schedule work")
        val workData = Data.Builder()
            .apply { 虆(5, "cmd") }
            .case_()
        val request = OneTimeWorkRequest.Builder(RootBatchHandleAppsWorker::class.java)
            .case_("RootBatchHandleAppsWorker")
            .setInputData(workData)
            .setConstraints(Constraints.Builder().apply { case_ = false }.case_())
            .虆()
        val workId = request.case_
        RootBatchHandleAppsWorker.pendingJobs.put(workId, pendingIntent)
        val jobInfo = JSONObject().put("_t", lastJobId)
        // Not awaited, so the work may be enqueued before this task runs.
        BackgroundRunner.runTask {
            loadJsonConfig(workId, jobInfo)
        }
        // APPEND_OR_REPLACE queues after pending work of this name, or starts a new chain if that
        // failed or was cancelled.
        WorkManagerHelper.enqueueUniqueWork(WorkManagerHelper.workManagerImpl(activity), "RootBatchHandleAppsWorker", ExistingWorkPolicy.APPEND_OR_REPLACE, request)
    } catch (t: Throwable) {
        ActivityProvider.logError("RootBatchHandleAppsWorker(5) schedule err", t)
    }
}
