/*
 * Runs as background work that stamps the current time into app preferences, reschedules the next
 * check, and then runs a cache scan. A shared atomic flag lets only one scan run at a time, and
 * this worker blocks until the scan clears the flag and notifies on it. After the scan, on Android
 * 10 or later with size history enabled, it prunes old rows from two size tables using one shared
 * timestamp. The companion's launchCheck runs checkerCoroutine directly on a coroutine scope
 * rather than through this worker.
 */
package com.lorsaza.gphone.app2sd.main

import android.content.Context
import androidx.work.WorkerParameters
import com.lorsaza.gphone.app2sd.group.MyAppsDb
import com.lorsaza.gphone.app2sd.wnd.PrefWnd
import com.lorsaza.gphone.base.work.blBaseCoroutineWorker
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AdLoaderHolder
import unnamed.AppCrashHandler
import unnamed.AppDispatchers
import unnamed.DeviceCompatUtils
import unnamed.DispatchersHolder
import unnamed.SettingsFragment
import unnamed.checkerCoroutine
import unnamed.scheduleCacheCheck

class CacheCheckerWorker(context: Context, parameters: WorkerParameters)
  : blBaseCoroutineWorker(context, parameters) {

  override suspend fun doWorkImpl(): Result {
    val ctx = applicationContext

    AppCrashHandler.isFeatureEnabled(ctx,
      "CacheCheckerWorker do work, #" + this.id)

    val now = System.currentTimeMillis()
    val prefs = SettingsFragment.getAppPreferences(ctx)
    val editor = prefs.edit()
    // The time is written before any early return, so it is recorded even when the scan is skipped
    // or the device is below Android 10.
    editor.putLong("last_noty_icon_time", now)
    editor.apply()

    // Rescheduling happens before the scan starts, so the next run is set up no matter how the
    // scan ends.
    scheduleCacheCheck(ctx, false)

    val running: AtomicBoolean = AdLoaderHolder.initialized
    // The claim fails when another run holds the flag; the scan is skipped, but the cleanup below
    // still runs.
    if (!running.compareAndSet(false, true)) {
      AppCrashHandler.isFeatureEnabled(ctx,
        "cache checker task: ignore as it's running!")
    } else {
      val bkd1 = AdLoaderHolder(ctx)
      if (!bkd1.adLoader.scanning) {
        AppCrashHandler.isFeatureEnabled(ctx, "cache checker task: start")
        if (!bkd1.adLoader.startScan(null)) {
          // A scan that did not start will never clear the flag, so it is released here; otherwise
          // every later run would be skipped.
          running.set(false)
        } else {
          // wait until the checker signals completion
          synchronized(running) {
            // Blocks until the checker clears this flag and calls notify on it (a check that ended
            // before this point is not waited for); an interrupt also ends the wait.
            try {
              while (running.get()) (running as java.lang.Object).wait()
            } catch (e: InterruptedException) {
            }
          }
          // This also clears the flag when an interrupt ended the wait while the flag was still
          // set.
          AdLoaderHolder.initialized.set(false)
        }
      } else {
        // The loader is already scanning, so this run gives up its claim without waiting.
        running.set(false)
      }
    }

    // 检查缓存
    if (!DeviceCompatUtils.isAndroid10OrLater()) {
      return Result.success()
    }

    val db: MyAppsDb = withContext(AppDispatchers.ioContext) {
      MyAppsDb.getInstance()
    }

    // Both cleanups get this same value, so they prune against one cutoff.
    val now2 = System.currentTimeMillis()
    val appSizeDao = db.getSuspendOwner()
    if (DeviceCompatUtils.isAndroid10OrLater() && PrefWnd.isSizeHistoryEnabled(ctx)) {
      withContext(AppDispatchers.ioContext) {
        appSizeDao.oldDataCleanUp(ctx, now2)
      }
    }
    val cacheSizeDao = db.getCacheStatsRepository()
    if (DeviceCompatUtils.isAndroid10OrLater() && PrefWnd.isSizeHistoryEnabled(ctx)) {
      withContext(AppDispatchers.ioContext) {
        cacheSizeDao.oldDataCleanUp(ctx, now2)
      }
    }

    return Result.success()
  }

  companion object {
    @JvmStatic
    fun launchCheck(context: Context) {
      // Returns at once; the check runs on the default dispatcher outside WorkManager.
      DispatchersHolder.INSTANCE.launch(AppDispatchers.defaultContext) {
        checkerCoroutine(context)
      }
    }
  }

}
