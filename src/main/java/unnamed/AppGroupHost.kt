package unnamed

import com.android.billingclient.api.BillingResult
import android.os.ParcelFileDescriptor
import android.text.format.DateUtils

import com.lorsaza.gphone.app2sd.IO.InstallAppsWnd
import com.lorsaza.gphone.app2sd.frg.ManageAllAppsFrg
import com.lorsaza.gphone.app2sd.group.MyAppsDb
import com.lorsaza.gphone.app2sd.wnd.ArchiveAppsWnd
import com.lorsaza.gphone.app2sd.wnd.FreezeAppsWnd
import com.lorsaza.gphone.app2sd.wnd.LicWnd
import com.lorsaza.gphone.app2sd.wnd.PrefWnd
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo

import java.io.IOException
import java.nio.channels.FileChannel
import java.util.Collections
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Job

/**
 * One host behind many callbacks: kind picks the branch, and each method casts target to the type
 * it expects, so a host built for another kind fails with ClassCastException.
 */
class AppGroupHost : ListUpdater, ListenerRegistry, ListCallback, ProgressCallback, FlagListener, FileChannelOpener, OnCompleteListener<ReviewInfo> {
    @JvmField
    val kind: Int

    @JvmField
    val target: Any?

    constructor(kind: Int) {
        this.kind = kind
        // Kind 19 gets an AtomicReference for runExclusive; every other kind from this constructor
        // keeps the default uncaught-exception handler.
        this.target = when (kind) {
            19 -> AtomicReference<Any?>(null)
            else -> Thread.getDefaultUncaughtExceptionHandler()
        }
    }

    // cancels the job started before, waits for it, then runs the new block
    suspend fun runExclusive(block: SuspendBlock): Any? {
        // Only valid for kind 19. Cancelling and joining before starting means the old and new
        // blocks never overlap.
        val job = (target as AtomicReference<*>).get() as Job?
        if (job != null) {
            job.cancel(null)
            job.join()
        }
        return ScopeUtils.runScoped(RestartTask(this, block, null, 8))
    }

    override fun onComplete(task: Task<ReviewInfo>) {
        // Every path clears isRequesting before resuming, which is what ends the polling loop in
        // reviewFlowCoroutine.
        val continuation = target as PendingContinuation
        // If the caller's context is no longer active, the result is dropped and false is returned
        // even when the task succeeded.
        if (!ContextChecks.isActive(continuation.callerContext)) {
            ReviewHelper.isRequesting = false
            continuation.resumeWith(Result.success(false))
            return
        }
        if (task.isSuccessful) {
            ReviewHelper.reviewInfo = task.result
            ReviewHelper.isRequesting = false
            continuation.resumeWith(Result.success(true))
            return
        }
        ReviewHelper.isRequesting = false
        continuation.resumeWith(Result.success(false))
    }

    override fun onHidden() {
        // Kind 1 drives ArchiveAppsWnd and any other kind FreezeAppsWnd. The search query is
        // cleared before the action mode is switched off.
        when (kind) {
            1 -> {
                val outputChannel = target as ArchiveAppsWnd
                val fragment = outputChannel.pagerAdapter.currentFragment
                if (fragment is ManageAllAppsFrg) {
                    fragment.setSearchQuery(null)
                }
                outputChannel.setActionModeActive(false)
            }
            else -> {
                val outputChannel = target as FreezeAppsWnd
                val fragment = outputChannel.pagerAdapter.currentFragment
                if (fragment is ManageAllAppsFrg) {
                    fragment.setSearchQuery(null)
                }
                outputChannel.updateActionMode(false)
            }
        }
    }

    override fun isEnabled(): Boolean = when (kind) {
        1 -> true
        else -> true
    }

    fun onBillingFlow(result: BillingResult) {
        val purchaseFlowTask = target as PurchaseFlowTask
        val billingManager = purchaseFlowTask.billingManager
        billingManager.logBillingResult(result, 7)
        val helper = billingManager.context
        val productDetails = purchaseFlowTask.productDetails as PurchaseOrder
        // The single order is wrapped in a list so it goes through the same per-purchase loop.
        val purchases = ArrayList<PurchaseOrder>().apply { add(productDetails) }
        val appEntry = (helper.target as BillingHelper).store as AppEntryHolder
        for (purchase in purchases) {
            LicWnd.logPurchase(appEntry, purchase, true, false)
        }
    }

    override fun onListReady(result: BillingResult, list: List<*>?) {
        // A null list or a non-success result leaves the stored purchases unchanged.
        if (list != null && BillingResults.isSuccess(result)) {
            val holder = target as ListenerHolder
            val registration = holder.reference
            val pseudoState = registration.target as PseudoState
            pseudoState.value.get()
            val appState = registration.store as AppEntryHolder
            MyAppsDb.updatePurchases(appState, list)
            pseudoState.value.get()
        }
    }

    override fun onServiceDisconnected() {
        CoroutineCalls.launch(AppScope.INSTANCE, AppDispatchers.mainImmediateContext, 0, BillingClientTask(target as ActionRunner, null, 6), 2)
    }

    override fun onToggled(flag: Boolean, flag2: Boolean) {
        when (kind) {
            10 -> {
                val installAppsWnd = target as InstallAppsWnd
                for (appInfo in installAppsWnd.apps) {
                    // An app counts as full when the checker already has an entry for its package.
                    // Only packages without one are queued for install.
                    appInfo.isFull = installAppsWnd.checker.getAppEntry(appInfo.packageName) != null
                }
                installAppsWnd.pkgsToInstall.clear()
                for (appInfo in installAppsWnd.apps) {
                    if (!appInfo.isFull) {
                        installAppsWnd.pkgsToInstall.add(appInfo.packageName)
                    }
                }
                installAppsWnd.installButton.isEnabled = !installAppsWnd.pkgsToInstall.isEmpty()
                // Data and cache sizes are copied only for apps the checker still resolves.
                for (pseudoAppObj in installAppsWnd.apps) {
                    if (pseudoAppObj.isFull) {
                        val appEntry = installAppsWnd.checker.getAppEntry(pseudoAppObj.packageName)
                        if (appEntry != null) {
                            pseudoAppObj.currentAlpha = appEntry.getDataSize(false)
                            pseudoAppObj.previousLogicalPosition = appEntry.getCacheSize(false)
                        }
                    }
                }
                Collections.sort(installAppsWnd.apps, SortComparator2(3, installAppsWnd))
                val installAppsAdapter = InstallAppsAdapter(installAppsWnd)
                installAppsWnd.listView.adapter = installAppsAdapter
                // onSuccess is true only while isReady's enabled and checked state is being set,
                // then reset to false.
                installAppsWnd.onSuccess = true
                installAppsWnd.isReady.isEnabled = !installAppsWnd.pkgsToInstall.isEmpty()
                installAppsWnd.isReady.isChecked = true
                installAppsWnd.onSuccess = false
            }
            else -> {
                val androidViewView = target as ManageAllAppsFrg
                // Nothing runs once the fragment is detached from its activity.
                val activity = androidViewView.activity ?: return
                if (flag) {
                    AppLogger.logDebug(activity, "request to get pkgs size: app list changed(manage apps)")
                    // A list change on either flag schedules message 130 after 60 ms.
                    androidViewView.handler.sendEmptyMessageDelayed(130, 60L)
                } else if (flag2) {
                    AppLogger.logDebug(activity, "request to get pkgs size: app list changed(manage apps)")
                    androidViewView.handler.sendEmptyMessageDelayed(130, 60L)
                } else {
                    val startTabIndex = PrefWnd.getDefaultTopWndIndex(activity)
                    // The pending cache window starts only when the default top tab matches the
                    // list mode: tab 2 with mode 1, 4 with 4, 5 with 2, 6 with 6.
                    if (((startTabIndex == 2 && androidViewView.listMode == 1) || (startTabIndex == 4 && androidViewView.listMode == 4) || (startTabIndex == 5 && androidViewView.listMode == 2) || (startTabIndex == 6 && androidViewView.listMode == 6))) {
                        ManageAllAppsFrg.startPendingCacheWnd(androidViewView)
                    }
                }
                androidViewView.appPackages = androidViewView.listMode.let {
                    // List modes 2 to 7 map to one bit each, 1 shl (mode + 2); for example mode 4
                    // gives 64. Any other mode uses 65535, which has all sixteen low bits set.
                    androidViewView.appCache.loadApps(activity, when (it) {
                        2 -> 16
                        3 -> 32
                        4 -> 64
                        5 -> 128
                        6 -> 256
                        7 -> 512
                        else -> 65535
                    }, androidViewView.sortMode, androidViewView.reverseSort, androidViewView.showSysApps, androidViewView.showNonOpenable)
                }
                androidViewView.refreshAdapterState()
                val appsFrg = activity as AppsFrg
                // A null package list is reported as 0 apps.
                appsFrg.isHidden(androidViewView, androidViewView.appPackages?.size ?: 0)
                androidViewView.updateMemInfo()
            }
        }
    }

    override fun onProgress(bytes: Long) {
        val query = target as ChartViewHolder
        query.viewModel.chartHelper.highlight(bytes, true)
        val context = query.requireContext()
        // All six size labels are hidden first, so only values found for this point are shown
        // again.
        if (query.chartView.mode != 1) {
            query.cacheSizeText.visibility = 8
            query.usedSizeText.visibility = 8
            query.totalSizeText.visibility = 8
            query.freeSizeText.visibility = 8
            query.dataSizeText.visibility = 8
            query.codeSizeText.visibility = 8
            val chartAdapter = query.chartAdapter
            if (chartAdapter != null) {
                val index = chartAdapter.timeAt(bytes)
                // Index 0 means no point at this position, and the labels stay hidden.
                if (index != 0L) {
                    val point = query.chartView.readDailyCounter(index)
                    val time = point.time
                    query.dateText.text = DateText.formatDate(context, time) + ", " + DateUtils.formatDateTime(context, time, 524289)
                    val view = query.chartView
                    // values older than a day are hidden in recent-only mode
                    if (!view.recentOnly || view.forceShow || time >= System.currentTimeMillis() - 86400000L) {
                        val cacheView = query.cacheSizeText
                        val cacheSize = point.cacheSize
                        // A negative size means the value is absent, and its label stays hidden.
                        if (cacheSize >= 0L) {
                            cacheView.text = ChartViewHolder.formatSizeHtml(context, 2131886965, cacheSize)
                            cacheView.setTextColor(point.cacheColor)
                            cacheView.visibility = 0
                        }

                        val usedView = query.usedSizeText
                        val usedSize = point.usedSize
                        if (usedSize >= 0L) {
                            usedView.text = ChartViewHolder.formatSizeHtml(context, 2131886438, usedSize)
                            usedView.setTextColor(point.usedColor)
                            usedView.visibility = 0
                        }

                        val totalView = query.totalSizeText
                        val totalSize = point.totalSize
                        if (totalSize >= 0L) {
                            totalView.text = ChartViewHolder.formatSizeHtml(context, 2131886984, totalSize)
                            totalView.setTextColor(point.totalColor)
                            totalView.visibility = 0
                        }

                        val freeView = query.freeSizeText
                        val freeSize = point.freeSize
                        if (freeSize >= 0L) {
                            freeView.text = ChartViewHolder.formatSizeHtml(context, 2131886342, freeSize)
                            freeView.setTextColor(point.freeColor)
                            freeView.visibility = 0
                        }

                        val dataView = query.dataSizeText
                        val dataSize = point.dataSize
                        if (dataSize >= 0L) {
                            dataView.text = ChartViewHolder.formatSizeHtml(context, 2131886396, dataSize)
                            dataView.setTextColor(point.dataColor)
                            dataView.visibility = 0
                        }

                        val codeView = query.codeSizeText
                        val codeSize = point.codeSize
                        if (codeSize >= 0L) {
                            codeView.text = ChartViewHolder.formatSizeHtml(context, 2131886365, codeSize)
                            codeView.setTextColor(point.codeColor)
                            codeView.visibility = 0
                        }
                    }
                }
            }
        }
        // Runs in every mode, including when no labels are shown.
        query.updateHideButton()
    }

    fun logError(result: BillingResult, t: String?) {
        val task = target as ConsumeTask
        val firstArg = task.manager
        firstArg.logBillingResult(result, 4)
        val dialogHolder = task.handler
        val purchase = task.order
        dialogHolder.showBillingDialog(result, purchase)
    }

    override fun onFinished() {
        val query = target as ChartViewHolder
        query.updateHideButton()
    }

    override fun onSetupFinished(result: BillingResult) {
        CoroutineCalls.launch(AppScope.INSTANCE, AppDispatchers.mainImmediateContext, 0, BillingSetupTask(target as ActionRunner, result, null, 7), 2)
    }

    @Throws(IOException::class)
    override fun openChannel(): FileChannel? {
        val descriptor = target as ParcelFileDescriptor
        // getStatSize returns -1 when the descriptor is not a regular file. The returned channel's
        // stream closes the descriptor when it is closed.
        if (descriptor.statSize != -1L) {
            return ParcelFileDescriptor.AutoCloseInputStream(descriptor).channel
        }
        // Closed here so the descriptor does not leak on the failure path.
        descriptor.close()
        Failures.fail("Not a file: $descriptor")
        return null
    }

    override fun onHiddenAfterShow() {
        when (kind) {
            1 -> {
                val outputChannel = target as ArchiveAppsWnd
                val fragment = outputChannel.pagerAdapter.currentFragment
                if (fragment is ManageAllAppsFrg) {
                    fragment.setSearchQuery(null)
                }
                outputChannel.setActionModeActive(true)
            }
            else -> {
                val outputChannel = target as FreezeAppsWnd
                val fragment = outputChannel.pagerAdapter.currentFragment
                if (fragment is ManageAllAppsFrg) {
                    fragment.setSearchQuery(null)
                }
                outputChannel.updateActionMode(true)
            }
        }
    }

    override fun onQueryChanged(s: String?) {
        when (kind) {
            1 -> {
                val outputChannel = target as ArchiveAppsWnd
                val fragment = outputChannel.pagerAdapter.currentFragment
                // Only a ManageAllAppsFrg page receives the query; other pages ignore it.
                if (fragment is ManageAllAppsFrg) {
                    fragment.setSearchQuery(s)
                }
            }
            else -> {
                val outputChannel = target as FreezeAppsWnd
                val fragment = outputChannel.pagerAdapter.currentFragment
                if (fragment is ManageAllAppsFrg) {
                    fragment.setSearchQuery(s)
                }
            }
        }
    }

    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    constructor(count: Int, period: Long) {
        this.kind = 7
        this.target = RateLimiter(TimeSources.SYSTEM, count, period)
    }

    constructor(fgq: ActionRunner) {
        this.kind = 4
        this.target = fgq
    }

    constructor(etu: ThreadFactoryImpl) {
        this.kind = 15
        val synchronousQueue = SynchronousQueue<Runnable>()
        // With no core threads and a SynchronousQueue, each task goes to an idle thread or a new
        // one, with no queueing. Threads end after 60 seconds idle.
        this.target = ThreadPoolExecutor(0, Int.MAX_VALUE, 60L, TimeUnit.SECONDS, synchronousQueue, etu)
    }

    constructor(holder: ListenerHolder, clazz: Class<*>) {
        this.kind = 5
        this.target = holder
    }

    companion object {
        @JvmField
        @Volatile
        var busy: Boolean = false
    }
}
