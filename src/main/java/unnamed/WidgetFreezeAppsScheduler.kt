/*
 * Schedules a single WidgetFreezeAppsUpdateWorker run under a fixed tag, cancelling earlier work
 * with that tag first. It also checks for work under a separate name.
 */
package unnamed

import android.content.Context
import androidx.work.Constraints
import androidx.work.OneTimeWorkRequest
import com.lorsaza.gphone.app2sd.widget.FreezeApps.WidgetFreezeAppsUpdateWorker
import java.util.concurrent.TimeUnit

/**
 * Schedules the one-time WidgetFreezeAppsUpdateWorker.
 */
open class WidgetFreezeAppsScheduler {
    companion object {
    @JvmStatic
    fun schedule(context: Context, forceImmediate: Boolean) {
        AppCrashHandler.isFeatureEnabled(context, "worker WidgetFreezeAppsUpdateWorker schedule, run now=$forceImmediate")
        val constraints = Constraints.Builder()
            .apply { setRequiresBatteryNotLow(false) }
            .build()
        val builder = OneTimeWorkRequest.Builder(WidgetFreezeAppsUpdateWorker::class.java)
            .addTag("WidgetFreezeAppsUpdateWorker")
            .setConstraints(constraints)
        // Without forceImmediate the run waits one second; with it, the request has no initial
        // delay.
        if (!forceImmediate) {
            builder.setInitialDelay(1, TimeUnit.SECONDS)
        }
        val workManager = WorkManagerHelper.getWorkManagerImpl(context)
        // Cancel work already queued under the same tag before enqueueing the new request.
        runCatching {
            workManager.cancelAllWorkByTag("WidgetFreezeAppsUpdateWorker")
        }
        WorkManagerHelper.enqueueWork(workManager, builder.build())
    }
    }

    suspend fun hasAlwaysPendingWork(context: Context): Boolean {
        val workManager = WorkManagerHelper.getWorkManagerImpl(context)
        // Uses a name distinct from the tag used by schedule. The result is true whenever any work
        // info is found, whatever its state.
        val workInfo = WorkManagerHelper.findWorkInfoByName(workManager, "WidgetFreezeAppsUpdateWorker_AlwaysPending")
        return workInfo != null
    }
}
