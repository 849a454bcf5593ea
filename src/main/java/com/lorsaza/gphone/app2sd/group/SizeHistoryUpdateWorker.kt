/*
 * Keeps the size-history data up to date and picks one of two jobs from the worker's tags. Both
 * jobs need Android 10 or later and the size_hist_enable preference, which defaults to true. If
 * either is missing, the job fails, and the history job also cancels the work named
 * HistoryUpdateWorker. When allowed, each job gets MyAppsDb on the IO dispatcher and applies one
 * operation to the app-stats owner and then to the cache-stats repository.
 */
package com.lorsaza.gphone.app2sd.group

import android.content.Context
import androidx.work.WorkerParameters
import com.lorsaza.gphone.app2sd.wnd.PrefWnd
import com.lorsaza.gphone.base.work.blBaseCoroutineWorker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.DeviceCompatUtils
import unnamed.SettingsFragment
import unnamed.WorkManagerHelper

@Suppress("unused")
class SizeHistoryUpdateWorker constructor(context: Context, params: WorkerParameters)
    : blBaseCoroutineWorker(context, params) {

    override suspend fun doWorkImpl(): Result {
        // If a worker carries both tags, only the history job runs, because that branch is tested
        // first.
        val tag = tags.toSet()
        val context = applicationContext
        return when {
            tag.contains("HistoryUpdateWorker") -> {
                if (!DeviceCompatUtils.isAndroid10OrLater() ||
                    !SettingsFragment.getAppPreferences(context).getBoolean("size_hist_enable", true)
                ) {
                    WorkManagerHelper.cancelWorkByName(
                        WorkManagerHelper.getWorkManagerImpl(context),
                        "HistoryUpdateWorker"
                    )
                    Result.failure()
                } else {
                    val database = withContext(Dispatchers.IO) {
                        MyAppsDb.getInstance()
                    }
                    // One timestamp is taken so that both repositories clean up against the same
                    // moment.
                    val now = System.currentTimeMillis()
                    val appStats = database.getSuspendOwner()
                    // Before each repository call, the version is checked again together with
                    // PrefWnd.isSizeHistoryEnabled. When that check fails, the step is skipped and
                    // the job still succeeds.
                    if (DeviceCompatUtils.isAndroid10OrLater() && PrefWnd.isSizeHistoryEnabled(context)) {
                        withContext(Dispatchers.IO) {
                            appStats.oldDataCleanUp(context, now)
                        }
                    }
                    val cacheStats = database.getCacheStatsRepository()
                    if (DeviceCompatUtils.isAndroid10OrLater() && PrefWnd.isSizeHistoryEnabled(context)) {
                        withContext(Dispatchers.IO) {
                            cacheStats.oldDataCleanUp(context, now)
                        }
                    }
                    Result.success()
                }
            }
            tag.contains("AddDataWhenRefreshWorker") -> {
                if (!DeviceCompatUtils.isAndroid10OrLater() ||
                    !SettingsFragment.getAppPreferences(context).getBoolean("size_hist_enable", true)
                ) {
                    // Unlike the history branch, this branch fails without cancelling any work.
                    Result.failure()
                } else {
                    val database = withContext(Dispatchers.IO) {
                        MyAppsDb.getInstance()
                    }
                    val appStats = database.getSuspendOwner()
                    if (DeviceCompatUtils.isAndroid10OrLater() && PrefWnd.isSizeHistoryEnabled(context)) {
                        withContext(Dispatchers.IO) {
                            // Adds full data at refresh time, first for app stats and then for
                            // cache stats below.
                            appStats.addFullDataWhenRefresh(context)
                        }
                    }
                    val cacheStats = database.getCacheStatsRepository()
                    if (DeviceCompatUtils.isAndroid10OrLater() && PrefWnd.isSizeHistoryEnabled(context)) {
                        withContext(Dispatchers.IO) {
                            cacheStats.addFullDataWhenRefresh(context)
                        }
                    }
                    Result.success()
                }
            }
            else -> {
                // Work that carries neither tag fails at once.
                Result.failure()
            }
        }
    }
}
