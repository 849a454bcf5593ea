/*
 * Schedules a one-time WidgetClearCacheUpdateWorker job and checks for separately named pending
 * work. scheduleCacheUpdate builds the request with a calcCache flag and an optional delay. It
 * then cancels earlier work under the same tag and enqueues the new request, so each call replaces
 * the previous request.
 */
package unnamed

import android.content.Context

import androidx.work.Constraints
import androidx.work.Data
import androidx.work.OneTimeWorkRequestBuilder

import com.lorsaza.gphone.app2sd.widget.ClearCache.WidgetClearCacheUpdateWorker

import java.util.concurrent.TimeUnit

open class WidgetClearCacheScheduler {
    companion object {
        @JvmStatic
        fun scheduleCacheUpdate(context: Context, calcCache: Boolean, runNow: Boolean) {
            AppCrashHandler.isFeatureEnabled(context, "worker WidgetClearCacheUpdateWorker schedule, calc cache=$calcCache, run now=$runNow")
            // The worker reads the calcCache flag under the key "cc".
            val dataBuilder = Data.Builder().put("cc", calcCache)
            val constraintsBuilder = Constraints.Builder()
            // Low battery does not block the job.
            constraintsBuilder.setRequiresBatteryNotLow(false)
            val builder = OneTimeWorkRequestBuilder<WidgetClearCacheUpdateWorker>().addTag("WidgetClearCacheUpdateWorker")
                .setInputData(dataBuilder.build()).setConstraints(constraintsBuilder.build())
            if (!runNow) {
                // When runNow is false, the job waits one second before it becomes eligible to
                // run.
                builder.setInitialDelay(1, TimeUnit.SECONDS)
            }

            val manager = WorkManagerHelper.getWorkManagerImpl(context)
            try {
                // Cancel runs before enqueue, so the request built here is not itself cancelled.
                manager.cancelAllWorkByTag("WidgetClearCacheUpdateWorker")
            } catch (ex: Throwable) {
                // Ignore failures to cancel earlier work.
            }
            WorkManagerHelper.enqueueWork(manager, builder.build())
        }
    }

    /**
     * Returns true for any work found under that name, whatever its state.
     */
    suspend fun isAlwaysPending(context: Context): Boolean {
        val manager = WorkManagerHelper.getWorkManagerImpl(context)
        // Looks up the "_AlwaysPending" work, not the tag scheduleCacheUpdate enqueues under.
        return WorkManagerHelper.findWorkInfoByName(manager, "WidgetClearCacheUpdateWorker_AlwaysPending") != null
    }
}
