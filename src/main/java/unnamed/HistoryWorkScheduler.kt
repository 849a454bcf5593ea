/*
 * Keeps the unique periodic HistoryUpdateWorker job scheduled at a one-hour interval, and launches
 * a history refresh when the device check passes and the size_hist_enable preference is on, which
 * it is by default. enqueueHistoryWorker reads the interval stored in the existing job's ":ind:"
 * tag. If that interval is already one hour, it only triggers a refresh and returns false;
 * otherwise it enqueues a new request and returns true.
 */
package unnamed

import android.content.Context

import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest

import com.lorsaza.gphone.app2sd.group.SizeHistoryUpdateWorker

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.launch

import org.json.JSONObject

object HistoryWorkScheduler {
    @JvmStatic
    fun maybeUpdateHistory(context: Context, trigger: Int) {
        if (DeviceCompatUtils.isAndroid10OrLater() &&
            SettingsFragment.getAppPreferences(context).getBoolean("size_hist_enable", true)) {
            DispatchersHolder.INSTANCE.launch(AppDispatchers.defaultContext) {
                AddDataRefreshCoroutine(0L, context).invoke(this)
            }
        }
    }

    @JvmStatic
    suspend fun enqueueHistoryWorker(app: BaseApplication2): Boolean {
        val workMgr = WorkManagerHelper.getWorkManagerImpl(app)
        val wi = WorkManagerHelper.findWorkInfoByName(workMgr, "HistoryUpdateWorker")
        if (wi != null) {
            // the work data is kept in a tag that starts with ":ind:"
            val workData = try {
                // If no tag has the prefix, first throws, and a malformed body also throws; either
                // way the fallback empty object makes itv 0, so a new request is enqueued.
                val tagData = wi.tags.first { it.startsWith(":ind:") }.substring(5)
                JSONObject(tagData)
            } catch (e: Throwable) {
                JSONObject()
            }
            val itv = workData.optLong("itv", 0L)
            // 3600000 ms equals the 60L * 60 * 1000 interval used below.
            if (itv == 3600000L) {
                // already scheduled with this interval
                maybeUpdateHistory(app, 6)
                return false
            }
        }

        AppCrashHandler.isFeatureEnabled(app, "HistoryUpdateWorker scheduled(1h)")

        // The same Data is the worker input and, through toDataTag, the tag that the check above
        // reads back.
        val tagData = Data.Builder()
            .put("itv", 60L * 60 * 1000)
            .build()

        val constraints = Constraints.Builder()
            .setRequiresCharging(false)
            .build()
        val workRequest = PeriodicWorkRequest.Builder(
            SizeHistoryUpdateWorker::class.java,
            60L * 60 * 1000,
            TimeUnit.MILLISECONDS
        )
            .addTag("HistoryUpdateWorker")
            .addTag(WorkFlags.toDataTag(tagData))
            .setInputData(tagData)
            .setConstraints(constraints)
            .build()
        try {
            WorkManagerHelper.logWorkName("HistoryUpdateWorker")
            workMgr.enqueueUniquePeriodicWork(
                "HistoryUpdateWorker",
                ExistingPeriodicWorkPolicy.UPDATE,
                workRequest
            )
        } catch (e: Throwable) {
            // An enqueue failure is only logged, and the method still returns true.
            AppCrashHandler.logError(app, "failed to enqueue unique periodic work, HistoryUpdateWorker", e)
        }
        return true
    }
}
