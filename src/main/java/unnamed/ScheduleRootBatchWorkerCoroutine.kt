/*
 * Enqueues a one-time RootBatchHandleAppsWorker run with command 5. First it registers the
 * caller's PendingIntent, which may be null, and a timestamp record, both keyed by the request's
 * id. Any exception is logged and swallowed, so callers never see a failure.
 */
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
        // Milliseconds since the epoch, saved under "_t" in the job record.
        val lastJobId = System.currentTimeMillis()
        AppCrashHandler.isFeatureEnabled(activity, "RootBatchHandleAppsWorker(5) schedule work")
        val workData = Data.Builder()
            .putInt("cmd", 5)
            .build()
        val request = OneTimeWorkRequest.Builder(RootBatchHandleAppsWorker::class.java)
            .addTag("RootBatchHandleAppsWorker")
            .setInputData(workData)
            .setConstraints(Constraints.Builder().setRequiresBatteryNotLow(false).build())
            .build()
        val workId = request.id
        // The request id exists once build() returns, so the intent can be registered before the
        // work is enqueued.
        RootBatchHandleAppsWorker.pendingJobs.put(workId, pendingIntent)
        val jobInfo = JSONObject().put("_t", lastJobId)
        // Saved before the request is enqueued, so the worker finds its extras.
        JsonConfigLoadSuspendLambda(workId, jobInfo).invokeSuspend()
        // APPEND_OR_REPLACE chains this request after pending work of the same name, or replaces
        // that chain if it failed or was cancelled.
        WorkManagerHelper.enqueueUniqueWork(WorkManagerHelper.getWorkManagerImpl(activity), "RootBatchHandleAppsWorker", ExistingWorkPolicy.APPEND_OR_REPLACE, request)
    } catch (t: Throwable) {
        ActivityProvider.logError("RootBatchHandleAppsWorker(5) schedule err", t)
    }
}
