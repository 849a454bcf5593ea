/*
 * A background worker that redraws the clear-cache widget by running the updater on the main
 * dispatcher, logging its start and finish. Its companion inherits the scheduler, so scheduling
 * calls are made through this class.
 */
package com.lorsaza.gphone.app2sd.widget.ClearCache

import android.content.Context
import androidx.work.WorkerParameters
import com.lorsaza.gphone.base.work.blBaseCoroutineWorker
import kotlinx.coroutines.withContext
import unnamed.AppDispatchers
import unnamed.ClearCacheWidgetUpdater
import unnamed.WidgetClearCacheScheduler
import unnamed.logCrash

class WidgetClearCacheUpdateWorker(context: Context, parameters: WorkerParameters) :
	blBaseCoroutineWorker(context, parameters) {

	override suspend fun doWorkImpl(): Result {
		val context = applicationContext
		// If the "cc" key is missing or not a Boolean, the flag is false.
		val calcAppCacheSize = inputData.keyValueMap["cc"] as? Boolean == true
		context.logCrash("worker WidgetClearCacheUpdateWorker(#${id}) start, calc cache=$calcAppCacheSize")

		withContext(AppDispatchers.mainImmediateContext) {
			ClearCacheWidgetUpdater(context, calcAppCacheSize).run()
		}

		context.logCrash("worker WidgetClearCacheUpdateWorker(#${id}) finished, calc cache=$calcAppCacheSize")
		return Result.success()
	}

	companion object : WidgetClearCacheScheduler()
}
