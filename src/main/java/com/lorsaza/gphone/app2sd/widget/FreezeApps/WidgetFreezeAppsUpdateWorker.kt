/*
 * A WorkManager coroutine worker that runs UpdateFreezeWidgetsTask on the Default dispatcher and
 * logs start and finish with the work id. It reports success whenever the task returns without
 * throwing. Its companion extends WidgetFreezeAppsScheduler.
 */
package com.lorsaza.gphone.app2sd.widget.FreezeApps

import android.content.Context

import androidx.work.WorkerParameters

import com.lorsaza.gphone.base.work.blBaseCoroutineWorker

import kotlinx.coroutines.withContext

import unnamed.AppDispatchers
import unnamed.AppLogger
import unnamed.UpdateFreezeWidgetsTask
import unnamed.WidgetFreezeAppsScheduler

class WidgetFreezeAppsUpdateWorker(
    context: Context, parameters: WorkerParameters
) : blBaseCoroutineWorker(context, parameters) {
    companion object : WidgetFreezeAppsScheduler()

    override suspend fun doWorkImpl(): Result {
        val parameters = this
        val ctx = applicationContext
        AppLogger.logDebug(ctx, "worker WidgetFreezeAppsUpdateWorker(#${parameters.id}) start")
        withContext(AppDispatchers.Default, UpdateFreezeWidgetsTask(ctx, null, 5))
        AppLogger.logDebug(ctx, "worker WidgetFreezeAppsUpdateWorker(#${parameters.id}) finished")

        return Result.success()
    }
}
