/*
 * Lets one object serve as any of several callback interfaces: each instance holds a kind number
 * and a single target, and most callbacks cast target to the type they expect and forward the
 * event to it. Search callbacks filter the current page of an archive or freeze window, billing
 * callbacks log results or start coroutines, onFlagChanged rebuilds app lists, onProgress redraws
 * a storage chart readout, and onComplete resumes a suspended review request. The constructor used
 * fixes both kind and target, so an instance should only receive the callbacks that match how it
 * was built; any other callback fails its cast.
 */
package unnamed

import com.android.billingclient.api.BillingResult
import android.os.ParcelFileDescriptor
import android.text.format.DateUtils

import android.content.Context
import com.lorsaza.gphone.app2sd.IO.InstallAppsWnd
import com.lorsaza.gphone.app2sd.IO.PseudoAppObj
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
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import com.android.billingclient.api.BillingClientStateListener

class AppGroupHost : SearchCallback, BillingClientStateListener, ListCallback, ProgressCallback, FlagListener, FileChannelOpener, OnCompleteListener<ReviewInfo> {
    /**
     * Picks the branch in callbacks that serve more than one window type, such as 1 for
     * ArchiveAppsWnd versus any other value for FreezeAppsWnd, and for some constructors also
     * records which target type was stored.
     */
    @JvmField
    val kind: Int

    /**
     * The one object every callback works on; its runtime type depends on the constructor, and a
     * cast to the wrong type throws ClassCastException.
     */
    @JvmField
    val target: Any?

    constructor(kind: Int) {
        this.kind = kind
        // Kind 19 gets an empty AtomicReference for runExclusive to read a running Job from; every
        // other kind stores the thread's default uncaught exception handler.
        this.target = when (kind) {
            19 -> AtomicReference<Any?>(null)
            else -> Thread.getDefaultUncaughtExceptionHandler()
        }
    }

    // cancels the job started before, waits for it, then runs the new block
    suspend fun runExclusive(block: suspend (CoroutineScope) -> Any?): Any? {
        // Only valid for an instance built with kind 19; a null reference means nothing is
        // running, so the new block starts at once.
        val job = (target as AtomicReference<*>).get() as Job?
        if (job != null) {
            job.cancel(null)
            job.join()
        }
        return ScopeUtils.runScoped(RestartTask(this, block, null, 8))
    }

    override fun onComplete(task: Task<ReviewInfo>) {
        @Suppress("UNCHECKED_CAST")
        val continuation = target as Continuation<Boolean>
        // If the waiting coroutine's context is no longer active, the task result is ignored and
        // false is returned.
        if (!AppStorageUtils.isCoroutineActive(continuation.context)) {
            // isRequesting is cleared on every path before resuming, which ends the 50 ms polling
            // loop in reviewFlowCoroutine.
            InAppReviewHelper.isRequesting = false
            continuation.resumeWith(Result.success(false))
            return
        }
        if (task.isSuccessful) {
            // Only a successful task stores its ReviewInfo; reviewFlowCoroutine returns early
            // while reviewInfo is still null.
            InAppReviewHelper.reviewInfo = task.result
            InAppReviewHelper.isRequesting = false
            continuation.resumeWith(Result.success(true))
            return
        }
        InAppReviewHelper.isRequesting = false
        continuation.resumeWith(Result.success(false))
    }

    override fun onSearchCleared() {
        when (kind) {
            1 -> {
                val outputChannel = target as ArchiveAppsWnd
                val fragment = outputChannel.pagerAdapter.currentFragment
                if (fragment is ManageAllAppsFrg) {
                    // A null filter clears the search on the visible page, and only if that page
                    // is a ManageAllAppsFrg; the action mode is left afterwards.
                    fragment.applyFilter(null)
                }
                outputChannel.setActionModeActive(false)
            }
            else -> {
                val outputChannel = target as FreezeAppsWnd
                val fragment = outputChannel.mPagerAdapter.currentFragment
                if (fragment is ManageAllAppsFrg) {
                    fragment.applyFilter(null)
                }
                outputChannel.updateActionMode(false)
            }
        }
    }

    /**
     * Both branches report ready, so every kind returns true.
     */
    override fun isReady(): Boolean = when (kind) {
        1 -> true
        else -> true
    }

    fun onBillingFlow(result: BillingResult) {
        val purchaseFlowTask = target as PurchaseFlowTask
        val billingManager = purchaseFlowTask.billingManager
        billingManager.logBillingResult(result, 7)
        val helper = billingManager.context
        val productDetails = purchaseFlowTask.productDetails as PurchaseOrder
        // The single order is wrapped in a one-element list and logged through LicWnd as a
        // purchase.
        val purchases = ArrayList<PurchaseOrder>().apply { add(productDetails) }
        val appEntry = helper
        for (purchase in purchases) {
            LicWnd.logPurchase(appEntry, purchase, true, false)
        }
    }

    override fun onListReady(result: BillingResult, list: List<*>?) {
        // The list is applied only when it is non-null and the result counts as a success;
        // otherwise the call does nothing.
        if (list != null && AdsUtil.isSuccess(result)) {
            val holder = target as ListenerHolder
            val registration = holder.reference
            val pseudoState = registration.target as PseudoState
            pseudoState.value.get()
            val appState = registration.store as Context
            // The store of the holder's registration serves as the Context for writing the license
            // state of the returned list to MyAppsDb.
            MyAppsDb.updateLicenseState(appState, list)
            pseudoState.value.get()
        }
    }

    override fun onBillingServiceDisconnected() {
        // The target must be the ActionRunner from the kind 4 constructor; the reconnect work runs
        // in AppScope on the main-immediate dispatcher.
        AppScope.INSTANCE.launch(AppDispatchers.mainImmediateContext, block = BillingClientTask(target as ActionRunner, null, 6))
    }

    override fun onFlagChanged(flag: Boolean, flag2: Boolean) {
        when (kind) {
            10 -> {
                val installAppsWnd = target as InstallAppsWnd
                for (appInfo in installAppsWnd.apps as ArrayList<PseudoAppObj>) {
                    // An app is marked selected when the installer already finds its package.
                    appInfo.isSelected = installAppsWnd.installer.getPackageOrLoad(appInfo.packageName) != null
                }
                // checkedPkgs is rebuilt from scratch as the packages not found, e.g. apps a, b
                // and c with only b found give [a, c] and an enabled install button.
                installAppsWnd.checkedPkgs.clear()
                for (appInfo in installAppsWnd.apps as ArrayList<PseudoAppObj>) {
                    if (!appInfo.isSelected) {
                        installAppsWnd.checkedPkgs.add(appInfo.packageName)
                    }
                }
                installAppsWnd.installButton.isEnabled = !installAppsWnd.checkedPkgs.isEmpty()
                // Data and cache sizes are filled in only for apps that were found, since only
                // they have an entry to read.
                for (pseudoAppObj in installAppsWnd.apps as ArrayList<PseudoAppObj>) {
                    if (pseudoAppObj.isSelected) {
                        val appEntry = installAppsWnd.installer.getPackageOrLoad(pseudoAppObj.packageName)
                        if (appEntry != null) {
                            pseudoAppObj.dataSize = appEntry.getDataSize(false)
                            pseudoAppObj.cacheSize = appEntry.getCacheSize(false)
                        }
                    }
                }
                // Sorting happens after the sizes are set, so a comparator that uses them sees
                // current values, and a new adapter replaces the old one.
                Collections.sort(installAppsWnd.apps, SortComparator2(3, installAppsWnd))
                val installAppsAdapter = InstallAppsAdapter(installAppsWnd)
                installAppsWnd.listView.adapter = installAppsAdapter
                // initialized is false only while selectAllBox's enabled and checked state is being
                // set, then set to true.
                installAppsWnd.initialized = false
                installAppsWnd.selectAllBox.isEnabled = !installAppsWnd.checkedPkgs.isEmpty()
                installAppsWnd.selectAllBox.isChecked = true
                installAppsWnd.initialized = true
            }
            else -> {
                val androidViewView = target as ManageAllAppsFrg
                // A fragment that is no longer attached to an activity is skipped entirely.
                val activity = androidViewView.activity ?: return
                if (flag) {
                    AppLogger.logDebug(activity, "request to get pkgs size: app list changed(manage apps)")
                    // Either flag posts message 130 to the fragment's handler after 60 ms.
                    androidViewView.handler.sendEmptyMessageDelayed(130, 60L)
                } else if (flag2) {
                    AppLogger.logDebug(activity, "request to get pkgs size: app list changed(manage apps)")
                    androidViewView.handler.sendEmptyMessageDelayed(130, 60L)
                } else {
                    val startTabIndex = PrefWnd.getDefaultTopWndIndex(activity)
                    // Pending free-cache info is shown only when the default top window matches
                    // this list, that is index 2 with listMode 1, 4 with 4, 5 with 2, or 6 with 6.
                    if (((startTabIndex == 2 && androidViewView.listMode == 1) || (startTabIndex == 4 && androidViewView.listMode == 4) || (startTabIndex == 5 && androidViewView.listMode == 2) || (startTabIndex == 6 && androidViewView.listMode == 6))) {
                        ManageAllAppsFrg.showPendingFreeCache(androidViewView)
                    }
                }
                androidViewView.appPackages = androidViewView.listMode.let {
                    // The listMode selects a single bit, from 16 for mode 2 doubling up to 512 for
                    // mode 7, e.g. mode 3 gives 32; any other mode passes 65535, which sets all
                    // sixteen low bits.
                    androidViewView.appCache.getFilteredPackageNames(activity, when (it) {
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
                val appsFrg = activity as ManageAllAppsListener
                // The activity must implement ManageAllAppsListener and is told the new package
                // count, 0 when the list is null.
                appsFrg.onManageAllAppsAction(androidViewView, androidViewView.appPackages?.size ?: 0)
                androidViewView.updateMemInfo()
            }
        }
    }

    override fun onProgress(bytes: Long) {
        // A new ChartViewHolder wraps the StorageInfoFragment on each call, and the value is
        // always pushed to the view model first.
        val query = ChartViewHolder(target as StorageInfoFragment)
        query.fragment.getViewModel().lastSize.dispatchValue(bytes, true)
        val context = query.requireContext()
        // While touchState is 1 the labels keep their current state; otherwise all six are hidden
        // (8 is View.GONE) and then shown again one by one.
        if (query.chartView.touchState != 1) {
            query.cacheSizeText.visibility = 8
            query.usedSizeText.visibility = 8
            query.totalSizeText.visibility = 8
            query.freeSizeText.visibility = 8
            query.dataSizeText.visibility = 8
            query.codeSizeText.visibility = 8
            val chartAdapter = query.chartAdapter
            if (chartAdapter != null) {
                // A time of 0 means the adapter has no point for this value, so the labels stay
                // hidden.
                val index = chartAdapter.getTimeAt(bytes)
                if (index != 0L) {
                    val point = query.chartView.createSnapshot(index)
                    // The point's cacheSize field is used as the timestamp in milliseconds for the
                    // date text.
                    val time = point.cacheSize
                    query.dateText.text = DateFormatter.formatDate(context, time) + ", " + DateUtils.formatDateTime(context, time, 524289)
                    val view = query.chartView
                    // values older than a day are hidden in recent-only mode
                    if (!view.highlightVisible || view.highlightEnabled || time >= System.currentTimeMillis() - 86400000L) {
                        val cacheView = query.cacheSizeText
                        val cacheSize = point.codeSize
                        // Each label is shown (0 is View.VISIBLE) only for a size of zero or more,
                        // so a negative size keeps it hidden; its text color comes from another
                        // field of the same point.
                        if (cacheSize >= 0L) {
                            cacheView.text = ChartViewHolder.formatSizeHtml(context, 2131886965, cacheSize)
                            cacheView.setTextColor(point.installLocation)
                            cacheView.visibility = 0
                        }

                        val usedView = query.usedSizeText
                        val usedSize = point.firstInstalled
                        if (usedSize >= 0L) {
                            usedView.text = ChartViewHolder.formatSizeHtml(context, 2131886438, usedSize)
                            usedView.setTextColor(point.flags)
                            usedView.visibility = 0
                        }

                        val totalView = query.totalSizeText
                        val totalSize = point.maxSize
                        if (totalSize >= 0L) {
                            totalView.text = ChartViewHolder.formatSizeHtml(context, 2131886984, totalSize)
                            totalView.setTextColor(point.targetSdk)
                            totalView.visibility = 0
                        }

                        val freeView = query.freeSizeText
                        val freeSize = point.lastUpdated
                        if (freeSize >= 0L) {
                            freeView.text = ChartViewHolder.formatSizeHtml(context, 2131886342, freeSize)
                            freeView.setTextColor(point.minSdk)
                            freeView.visibility = 0
                        }

                        val dataView = query.dataSizeText
                        val dataSize = point.externalCacheSize
                        if (dataSize >= 0L) {
                            dataView.text = ChartViewHolder.formatSizeHtml(context, 2131886396, dataSize)
                            dataView.setTextColor(point.versionCode)
                            dataView.visibility = 0
                        }

                        val codeView = query.codeSizeText
                        val codeSize = point.dataSize
                        if (codeSize >= 0L) {
                            codeView.text = ChartViewHolder.formatSizeHtml(context, 2131886365, codeSize)
                            codeView.setTextColor(point.uid)
                            codeView.visibility = 0
                        }
                    }
                }
            }
        }
        // The hide button is updated on every call, whether or not any label was shown.
        query.updateHideButton()
    }

    fun logError(result: BillingResult, t: String?) {
        val task = target as ConsumeTask
        val firstArg = task.manager
        // The billing result is logged, and the dialog is then shown for the consume task's order.
        firstArg.logBillingResult(result, 4)
        val dialogHolder = task.handler
        val purchase = task.order
        dialogHolder.showBillingDialog(result, purchase)
    }

    override fun onFinished() {
        val query = ChartViewHolder(target as StorageInfoFragment)
        query.updateHideButton()
    }

    override fun onBillingSetupFinished(result: BillingResult) {
        // Same target as onBillingServiceDisconnected; the setup result is handed to the task that
        // launches on the main-immediate dispatcher.
        AppScope.INSTANCE.launch(AppDispatchers.mainImmediateContext, block = BillingSetupTask(target as ActionRunner, result, null, 7))
    }

    @Throws(IOException::class)
    override fun openChannel(): FileChannel? {
        val descriptor = target as ParcelFileDescriptor
        // A statSize of -1 means the descriptor is not a regular file; otherwise the
        // AutoCloseInputStream takes ownership and closes the descriptor when its stream closes.
        if (descriptor.statSize != -1L) {
            return ParcelFileDescriptor.AutoCloseInputStream(descriptor).channel
        }
        // The descriptor is closed before failing so that it is not left open; null is returned
        // only if Failures.fail returns.
        descriptor.close()
        Failures.fail("Not a file: $descriptor")
        return null
    }

    override fun onSearchShown() {
        when (kind) {
            1 -> {
                val outputChannel = target as ArchiveAppsWnd
                val fragment = outputChannel.pagerAdapter.currentFragment
                if (fragment is ManageAllAppsFrg) {
                    fragment.applyFilter(null)
                }
                // Mirrors onSearchCleared, except that the action mode is turned on.
                outputChannel.setActionModeActive(true)
            }
            else -> {
                val outputChannel = target as FreezeAppsWnd
                val fragment = outputChannel.mPagerAdapter.currentFragment
                if (fragment is ManageAllAppsFrg) {
                    fragment.applyFilter(null)
                }
                outputChannel.updateActionMode(true)
            }
        }
    }

    override fun onQueryTextChanged(s: String?) {
        when (kind) {
            1 -> {
                val outputChannel = target as ArchiveAppsWnd
                val fragment = outputChannel.pagerAdapter.currentFragment
                if (fragment is ManageAllAppsFrg) {
                    // The raw query, which may be null, goes only to the visible page and only
                    // when that page is a ManageAllAppsFrg.
                    fragment.applyFilter(s)
                }
            }
            else -> {
                val outputChannel = target as FreezeAppsWnd
                val fragment = outputChannel.mPagerAdapter.currentFragment
                if (fragment is ManageAllAppsFrg) {
                    fragment.applyFilter(s)
                }
            }
        }
    }

    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    constructor(fgq: ActionRunner) {
        this.kind = 4
        this.target = fgq
    }

    constructor(etu: ThreadFactoryImpl) {
        this.kind = 15
        val synchronousQueue = SynchronousQueue<Runnable>()
        // Core size 0, no practical maximum, a 60-second keep-alive and a SynchronousQueue: each
        // task goes directly to an idle thread or a new one, and idle threads end after a minute.
        this.target = ThreadPoolExecutor(0, Int.MAX_VALUE, 60L, TimeUnit.SECONDS, synchronousQueue, etu)
    }

    constructor(holder: ListenerHolder, clazz: Class<*>) {
        this.kind = 5
        // The holder is what onListReady later reads its registration from.
        this.target = holder
    }

    companion object {
        /**
         * Volatile, so a write from one thread is seen by reads on others.
         */
        @JvmField
        @Volatile
        var busy: Boolean = false
    }
}
