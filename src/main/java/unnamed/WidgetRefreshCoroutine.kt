/*
 * Performs widget upkeep chosen by mode. Mode 0 refreshes widgets through BaseApplication2. Mode 1
 * makes sure each placed widget type has its own far-delayed worker queued. Mode 2 first waits on
 * the app's isInitialized2 flag and refreshes only if the flag is true. Any other mode enqueues
 * the history worker and ignores failures.
 */
package unnamed

import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import com.lorsaza.gphone.app2sd.widget.ClearCache.WidgetClearCacheProvider
import com.lorsaza.gphone.app2sd.widget.ClearCache.WidgetClearCacheUpdateWorker
import com.lorsaza.gphone.app2sd.widget.FreezeApps.WidgetFreezeAppsProvider
import com.lorsaza.gphone.app2sd.widget.FreezeApps.WidgetFreezeAppsUpdateWorker
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.TimeUnit
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class WidgetRefreshCoroutine(
    private val context: BaseApplication2,
    private val mode: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (mode) {
            // The continuation is handed to refreshWidgets, which may return a result at once or
            // suspend and resume this coroutine later.
            0 -> suspendCoroutineUninterceptedOrReturn<Any?> { BaseApplication2.refreshWidgets(context, it) }
            1 -> {
                // Each placed widget keeps one far-delayed worker queued so it stays pending
                if (SystemUtils.getWidgetIds(context, WidgetClearCacheProvider::class.java) != null &&
                    !WidgetClearCacheUpdateWorker.isAlwaysPending(context)
                ) {
                    val builder = Constraints.Builder()
                    // Not requiring a healthy battery keeps the request free of constraints beyond
                    // its delay.
                    builder.setRequiresBatteryNotLow(false)
                    val constraints = builder.build()
                    val request = OneTimeWorkRequest.Builder(WidgetClearCacheUpdateWorker::class.java)
                        .addTag("WidgetClearCacheUpdateWorker_AlwaysPending")
                        .setInitialDelay(5000L, TimeUnit.DAYS)
                        .setConstraints(constraints)
                        .build()
                    // KEEP leaves an unfinished job of the same name untouched, so a repeat call
                    // adds no second worker even if isAlwaysPending misses it.
                    WorkManagerHelper.enqueueUniqueWork(WorkManagerHelper.getWorkManagerImpl(context), "WidgetClearCacheUpdateWorker_AlwaysPending", ExistingWorkPolicy.KEEP, request)
                }
                // Checked independently of the clear-cache block, so either, both or neither
                // widget type may get a worker.
                if (SystemUtils.getWidgetIds(context, WidgetFreezeAppsProvider::class.java) != null &&
                    !WidgetFreezeAppsUpdateWorker.hasAlwaysPendingWork(context)
                ) {
                    val builder = Constraints.Builder()
                    builder.setRequiresBatteryNotLow(false)
                    val constraints = builder.build()
                    val request = OneTimeWorkRequest.Builder(WidgetFreezeAppsUpdateWorker::class.java)
                        .addTag("WidgetFreezeAppsUpdateWorker_AlwaysPending")
                        .setInitialDelay(5000L, TimeUnit.DAYS)
                        .setConstraints(constraints)
                        .build()
                    // This unique name differs from the clear-cache one, so both jobs can be
                    // pending together.
                    WorkManagerHelper.enqueueUniqueWork(WorkManagerHelper.getWorkManagerImpl(context), "WidgetFreezeAppsUpdateWorker_AlwaysPending", ExistingWorkPolicy.KEEP, request)
                }
            }
            2 -> {
                // runWithRetryDefaults is handed the 2000 ms limit and the isInitialized2 check;
                // the flag is read again afterwards, so widgets refresh only if it is true once
                // that call returns.
                MiscHelpers.runWithRetryDefaults(timeoutMillis = 2000L, condition = ResultSupplier { context.isInitialized2 })
                if (context.isInitialized2) {
                    suspendCoroutineUninterceptedOrReturn<Any?> { BaseApplication2.refreshWidgets(context, it) }
                }
            }
            else -> try {
                // Any exception from enqueueing is swallowed, so this mode never fails its caller.
                HistoryWorkScheduler.enqueueHistoryWorker(context)
            } catch (e: Throwable) {
            }
        }
    }
}
