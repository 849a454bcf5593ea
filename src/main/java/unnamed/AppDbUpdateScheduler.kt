/*
 * Builds a 15-minute periodic WorkManager request for UpdateAppDbPeriodicWorker, unless work of
 * that unique name already exists with the same interval. It reads the interval back from JSON
 * stored in a tag of the existing work. On a match it may run an immediate changed-package update
 * under a lock and returns false. Otherwise it enqueues a new request with REPLACE and returns
 * true.
 */
package unnamed

import android.content.Context
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import com.lorsaza.gphone.app2sd.main.PkgChgMgr.PkgChgUpdateAppDbJobV26.UpdateAppDbPeriodicWorker
import java.util.concurrent.TimeUnit
import org.json.JSONObject

object AppDbUpdateScheduler {

    @JvmStatic
    suspend fun scheduleAppDbUpdate(context: Context): Boolean {
        val workManager = WorkManagerHelper.getWorkManagerImpl(context)
        // A null result means no work of this name exists, so the check is skipped and new work is
        // scheduled.
        val existingWorkInfo = WorkManagerHelper.findWorkInfoByName(workManager, "UpdateAppDbPeriodicWorker")

        if (existingWorkInfo != null) {
            val tagsList = existingWorkInfo.tags
            // A tag starting with ":ind:" carries the work's settings as JSON
            val workData = try {
                val dataTag = tagsList.firstOrNull { tag ->
                    tag.startsWith(":ind:")
                }
                if (dataTag != null) {
                    // The prefix ":ind:" is five characters long, so substring(5) leaves only the
                    // JSON text. A parse error falls to the catch, which yields an empty object.
                    JSONObject(dataTag.substring(5))
                } else {
                    JSONObject()
                }
            } catch (ignored: Throwable) {
                JSONObject()
            }

            // 900000 ms is 15 minutes. A missing or unparsable "itv" reads as 0, which never
            // matches, so the existing work is replaced.
            if (900000L == workData.optLong("itv", 0L)) {
                val app = AppHolder.get()
                if (ObjectUtils.needsUpdate(app)) {
                    synchronized(AppUtils2::class.java) {
                        SharedInstance.instance.updateChangedPackages(app, TaggedHandler(14, app))
                    }
                }
                // Returns false because nothing was enqueued.
                return false
            }
        }

        AppCrashHandler.isFeatureEnabled(context, "UpdateAppDbPeriodicWorker scheduled(15m)")

        val workData = Data.Builder()
            .apply { putLong("itv", 900000L) }
            .build()

        val workRequest = PeriodicWorkRequest.Builder(UpdateAppDbPeriodicWorker::class.java, 900000L, TimeUnit.MILLISECONDS)
            .addTag("UpdateAppDbPeriodicWorker")
            .addTag(WorkerNameFormatter.format(workData))
            .setInputData(workData)
            .setConstraints(Constraints.Builder().apply { setRequiresCharging(false) }.build())
            .build()

        try {
            WorkManagerHelper.logWorkName("UpdateAppDbPeriodicWorker")
            // REPLACE cancels any work under this name before adding the new request. An enqueue
            // failure is only logged, and the method still returns true.
            workManager.enqueueUniquePeriodicWork("UpdateAppDbPeriodicWorker", ExistingPeriodicWorkPolicy.REPLACE, workRequest)
        } catch (e: Throwable) {
            ActivityProvider.logError("failed to enqueue unique periodic work, UpdateAppDbPeriodicWorker", e)
        }
        return true
    }
}
