/*
 * Holds one target object and an integer kind, and implements several unrelated callbacks on top
 * of them: billing setup and purchase-query results, search filtering for two app-list windows,
 * size-history chart progress, composition parsing with a network cache, and a few small helpers.
 * The kind decides what type the target has, and for some callbacks it also picks which branch
 * runs. Every method casts target to the type it expects, so calling a method on a handler built
 * with a different kind throws ClassCastException. The purchase path merges query results into the
 * shared BillingCache.orders under its lock, then mirrors them into the "_gpb" preferences.
 */
package unnamed

import com.android.billingclient.api.BillingResult
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Path
import android.os.Bundle
import android.os.ResultReceiver
import android.text.format.DateUtils
import android.util.Log
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.app.ActionBar
import androidx.collection.MutableScatterMap
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.lorsaza.gphone.app2sd.SizeHistory.ChartView
import com.lorsaza.gphone.app2sd.free.MainApp
import com.lorsaza.gphone.app2sd.frg.AppListFragment
import com.lorsaza.gphone.app2sd.frg.ManageAllAppsFrg
import com.lorsaza.gphone.app2sd.wnd.HideAppsWnd
import com.lorsaza.gphone.app2sd.wnd.LicWnd
import com.lorsaza.gphone.app2sd.wnd.ManageAllAppsWnd
import com.lorsaza.gphone.app2sd.wnd.MoveAppsWnd
import com.lorsaza.gphone.app2sd.wnd.PrefWnd
import com.lorsaza.gphone.playbilling.BillingManager
import com.android.billingclient.api.ProxyBillingActivityV2
import com.android.billingclient.api.Purchase
import com.google.android.gms.internal.play_billing.zzbw
import com.google.android.gms.internal.play_billing.zzc
import com.google.android.material.navigation.NavigationView
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.lang.ref.WeakReference
import java.nio.channels.FileChannel
import java.util.ArrayList
import java.util.Collections
import java.util.LinkedHashSet
import java.util.concurrent.ConcurrentHashMap
import java.util.zip.ZipInputStream
import kotlinx.coroutines.sync.Mutex

// kind selects both the type of target and which branch of a callback runs.
class TaggedHandler(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
) : ProgressCallback, ServiceRequestCallback, ListCallback, SearchCallback,
    FlagListener, FileChannelOpener, ActivityResultCallback<Any?> {

    /**
     * The kind decides the type of target that later casts expect. 8 gives a concurrent map, 16 an
     * insertion-ordered set, 19 ScopedEntry stores by name, 21 AppUtils2.createDefault(), and any
     * other kind an ArrayList.
     */
    constructor(kind: Int) : this(
        kind,
        when (kind) {
            8 -> ConcurrentHashMap<Any, Any>(16)
            16 -> LinkedHashSet<Any>()
            19 -> MutableScatterMap<String, ScopedEntry>()
            21 -> AppUtils2.createDefault()
            else -> ArrayList<Any>()
        }
    ) {
        // The trim check runs only for kind 19, and only when ActivityProvider.current() is
        // non-null and isDebugBuild is true. The timestamp lives under "t" in the entry named "1"
        // that getOrCreateEntry returns.
        if (kind == 19) {
            // Trim the shared store once its last trim is at least 30 days old.
            if (ActivityProvider.current() != null) {
                if (ActivityProvider.current().isDebugBuild) {
                    val store = getOrCreateEntry("1")
                    val old = store.getLong("t")
                    val now = System.currentTimeMillis()

                    // A stored value of 0 counts as no earlier trim. The current time is recorded
                    // and no trim runs, so the first trim can happen 30 days after this point.
                    if (old == 0L) {
                        val ed = PreferenceEditor(store)
                        ed.putLong(
                            now,
                            "t"
                        )
                        ed.commitAsync(true)
                    } else if (now >= old + (30L * 24L * 60L * 60L * 1000L)) {
                        // The branch is reached once now is at least 2,592,000,000 ms past old;
                        // for example, old = 1,000,000,000,000 allows a trim from
                        // 1,002,592,000,000 on. The trim is skipped when the entry has no store,
                        // but the timestamp is still renewed below.
                        if (store.store != null) {
                            // The trim holds store.lock, so it cannot overlap other code that
                            // synchronizes on that lock. A throwing trim is logged and swallowed,
                            // so the timestamp is updated even after a failed trim.
                            synchronized(store.lock) {
                                val mmkvStore = store.store
                                try {
                                    mmkvStore.mmkv.trim()
                                } catch (e: Throwable) {
                                    mmkvStore.logError("Trim()", e)
                                }
                            }
                        }

                        val ed = PreferenceEditor(store)
                        ed.putLong(
                            now,
                            "t"
                        )
                        ed.commitAsync(true)
                    }
                }
            }
        }
    }

    /**
     * The extra argument is ignored, so this builds the same handler as the two-argument form.
     */
    constructor(kind: Int, target: Any?, extra: Any?) : this(kind, target)

    /**
     * The holder's target must be a zzbw; any other type makes this constructor throw before the
     * handler exists.
     */
    constructor(holder: MultiTaskHolder) : this(15, holder.target as zzbw)

    /**
     * Kind 9 keeps only the action bar as target; setHomeButtonState is the method that reads it.
     */
    constructor(view: NavigationView, bar: ActionBar) : this(9, bar) {
        val width = view.layoutParams.width
        view.resources.getInteger(android.R.integer.config_mediumAnimTime)
        view.resources.getInteger(android.R.integer.config_shortAnimTime)
        AccelerateDecelerateInterpolator()
    }

    /**
     * The activity is held weakly, so this handler does not keep it alive. Once the activity is
     * collected, scheduleRetry does nothing.
     */
    constructor(activity: AppHostActivity) : this(12, WeakReference(activity))

    /**
     * Kind 2 adds one query's purchases to a running list and hands the result on to the next
     * handler. Every other kind treats the list as the full purchase set and reconciles it with
     * the shared order cache.
     */
    override fun onResult(result: BillingResult, list: List<*>) {
        when (this.kind) {
            2 -> {
                // The CallbackHolder's holder, data and values fields carry the next handler, the
                // list being built up and the BillingManager.
                val valueHolder = target as CallbackHolder
                val next = valueHolder.holder as TaggedHandler
                val collected = valueHolder.data as ArrayList<Any?>
                val manager = valueHolder.values as BillingManager

                if (AdsUtil.isSuccess(result)) {
                    // For each purchase, its first product id is stored with "subs" in
                    // purchasesBySignature.
                    if (list.isNotEmpty()) {
                        collected.addAll(list)
                        for (purchase in list as List<Purchase>) {
                            manager.purchasesBySignature.put(AdsUtil.getFirstProductId(purchase), "subs")
                        }
                    }

                    // On success, a fresh OK result replaces the incoming one, so next sees OK
                    // together with the earlier entries plus these. On failure, the original
                    // result is passed on and collected is left unchanged.
                    val okResult = manager.createOkResult()
                    manager.logBillingResult(okResult, 6)
                    next.onResult(okResult, collected)
                } else {
                    manager.logBillingResult(result, 6)
                    next.onResult(result, collected)
                }
            }

            else -> {
                val updater = target as BillingQueryTask
                if (AdsUtil.isSuccess(result)) {
                    // verifyPurchases returns the list that the rest of this block extends, sorts,
                    // caches and writes out.
                    val orders = updater.manager.verifyPurchases(list as List<Purchase>)
                    val cache = BillingCache.orders
                    ActivityProvider.current()
                    run update@{
                        var count = 0
                        // Every read and write of cache.values and cache.holder happens inside
                        // this lock on cache.data. The "_gpb" write below runs after the lock is
                        // released.
                        synchronized(cache.data!!) {
                            val saved = cache.values as ArrayList<PurchaseOrder>?
                            if (saved != null && !saved.isEmpty()) {
                                // Keep saved orders older than 180 days that the new list lacks.
                                val threshold = System.currentTimeMillis() - 15552000000L
                                val savedSize = saved.size
                                var index = 0
                                // As an example, a saved purchased order from 200 days ago that
                                // the new list lacks is appended. One from 10 days ago is dropped,
                                // and so is any order that is not purchased.
                                while (index < savedSize) {
                                    val order = saved[index]
                                    index++
                                    if (order.isPurchased() && order.purchase.purchaseTime <= threshold
                                        && !orders.contains(order)
                                    ) {
                                        orders.add(order)
                                    }
                                }
                            }
                            // Sorting with SortComparator(7) gives a fixed order, so the hash list
                            // below can be compared position by position with the one stored last
                            // time.
                            Collections.sort(orders, SortComparator(7))
                            val size = orders.size
                            val hashes = cache.holder as ArrayList<Int>?
                            if (hashes != null && hashes.size == size) {
                                var index = 0
                                while (true) {
                                    // Nothing changed since the last update.
                                    if (index >= size) {
                                        // Leaving here also skips the "_gpb" rewrite, but the
                                        // callback below still receives cache.getOrders().
                                        return@update
                                    }
                                    val order = orders[index]
                                    val json = order.purchase.originalJson ?: "{}"
                                    // Each order's fingerprint is products.hashCode() plus the
                                    // JSON hash, and a null JSON counts as "{}". The rebuild below
                                    // computes it the same way.
                                    if (order.purchase.products.hashCode() + json.hashCode()
                                        != (cache.holder as ArrayList<Int>)[index]
                                    ) {
                                        break
                                    }
                                    index++
                                }
                            }
                            // When a hash list already exists it is cleared and refilled in place,
                            // so cache.holder keeps the same list object.
                            val oldHashes = cache.holder as ArrayList<Int>?
                            if (oldHashes == null) {
                                cache.holder = ArrayList<Int>()
                            } else {
                                oldHashes.clear()
                            }
                            val orderCount = orders.size
                            var index = 0
                            while (index < orderCount) {
                                val order = orders[index]
                                index++
                                if (order.isPurchased()) {
                                    val json = order.purchase.originalJson ?: "{}"
                                    (cache.holder as ArrayList<Int>).add(order.purchase.products.hashCode() + json.hashCode())
                                }
                            }
                            // The cached values are replaced in place with every order, including
                            // unpurchased ones, while hashes are added only for purchased orders.
                            val oldValues = cache.values as ArrayList<PurchaseOrder>?
                            if (oldValues == null) {
                                cache.values = ArrayList(orders)
                            } else {
                                oldValues.clear()
                                (cache.values as ArrayList<PurchaseOrder>).addAll(orders)
                            }
                        }
                        // The "_gpb" preferences are cleared, then purchased orders are written as
                        // numbered triples with the total under "n". Two purchased orders give k0,
                        // s0, j0, k1, s1, j1 and n = 2. count is declared before the lock, so it
                        // starts at 0 here.
                        val context: Context = ActivityProvider.current()
                        try {
                            val editor: SharedPreferences.Editor =
                                context.getSharedPreferences("_gpb", 0).edit()
                            editor.clear()
                            val orderCount = orders.size
                            var index = 0
                            while (index < orderCount) {
                                val order = orders[index]
                                index++
                                if (order.isPurchased()) {
                                    editor.putString("k$count", order.label)
                                    // A missing signature is stored as "nil" and a missing JSON as
                                    // "{}".
                                    editor.putString("s$count", order.purchase.signature ?: "nil")
                                    editor.putString("j$count", order.purchase.originalJson ?: "{}")
                                    count++
                                }
                            }
                            editor.putInt("n", count)
                            PrefUtils.save(editor)
                        } catch (e: Throwable) {
                            ActivityProvider.logError("IAB: update all orders", e)
                        }
                    }
                    (target as BillingQueryTask).holder.onListReady(result, cache.getOrders())
                } else {
                    updater.holder.onListReady(result, null)
                }
            }
        }
    }

    /**
     * Kind 10 targets HideAppsWnd and filters the current page only when it is a ManageAllAppsFrg.
     * Other kinds target ManageAllAppsWnd and look up the fragment in R.id.main. Both branches
     * clear the filter with null and pass false to the window.
     */
    override fun onSearchCleared() {
        when (kind) {
            10 -> {
                val wnd = target as HideAppsWnd
                val frag1: Fragment? = wnd.pagerAdapter.currentFragment
                (frag1 as? ManageAllAppsFrg)?.applyFilter(null)
                wnd.setActionModeActive(false)
            }

            else -> {
                val manageWnd = target as ManageAllAppsWnd
                val manageAppsFrg = manageWnd.supportFragmentManager.findFragmentById(
                    R.id.main
                ) as ManageAllAppsFrg?
                manageAppsFrg?.applyFilter(null)
                manageWnd.setDrawerEnabled(false)
            }
        }
    }

    /**
     * Creates at most one ScopedEntry per name. The map's monitor makes two threads asking for the
     * same name get the same entry. Every new entry wraps the MMKV instance that MmkvRegistry
     * returns for "_comm".
     */
    fun getOrCreateEntry(name: String): ScopedEntry {
        synchronized((target as MutableScatterMap<String, ScopedEntry>)) {
            var entry = (target as MutableScatterMap<String, ScopedEntry>)[name]
            if (entry == null) {
                val mmkv1 = MmkvRegistry.getMmkv(
                    2, "_comm", null
                )
                entry = ScopedEntry(mmkv1, name)
                (target as MutableScatterMap<String, ScopedEntry>)[name] = entry
            }
            return entry
        }
    }

    /**
     * Returns true for every kind.
     */
    override fun isReady(): Boolean {
        return true
    }

    /**
     * Setup is marked as neither running nor successful before pending tasks are flushed, so the
     * flushed tasks see a finished, failed setup. The message goes to AppLogger only once
     * BaseApplication reports it was created.
     */
    fun onBillingStartError(error: Throwable?) {
        val bm1 = target as BillingManager
        bm1.setupInProgress = false
        bm1.setupSuccessful = false
        val result = bm1.errorResult(error)
        bm1.logBillingResult(result, 1)

        if (BaseApplication.isCreated()) {
            val app = ActivityProvider.current()
            val message = "IAB: start connection error, " + error
            app as MainApp
            AppLogger.log(app, message)
        }

        bm1.flushPendingTasks(result)
    }

    /**
     * Passes the result of the library's billing activity on to the ResultReceiver that activity
     * holds, then finishes the activity.
     */
    override fun onActivityResult(result: Any?) {
        val holder = target as ProxyBillingActivityV2
        val activityResult = result as ActivityResult
        val data: Intent? = activityResult.data
        val resultCode = activityResult.resultCode
        var extras: Bundle? = data?.extras
        // Any result code other than -1, Activity.RESULT_OK, adds error reason 134 and a details
        // string to the extras. A new Bundle is created when the intent brought none.
        if (resultCode != -1) {
            if (extras == null) {
                extras = Bundle()
            }
            Log.isLoggable("ProxyBillingActivityV2", 5)
            extras.putInt("INTERNAL_LOG_ERROR_REASON", 134)
            extras.putString(
                "INTERNAL_LOG_ERROR_ADDITIONAL_DETAILS",
                "External offer flow finished with error resultCode: $resultCode"
            )
        }

        // The receiver gets the responseCode of the result that zzc.zzi builds from the returned
        // intent, together with the extras prepared above.
        val responseCode = zzc.zzi(data, "ProxyBillingActivityV2").responseCode

        // The external offer flow's receiver is a private field of the library's activity.
        val receiverField = ProxyBillingActivityV2::class.java.getDeclaredField("zzg")
        // The private field has to be made accessible before it can be read. If the field is
        // missing, getDeclaredField throws NoSuchFieldException and the activity is not finished.
        receiverField.isAccessible = true
        val resultReceiver: ResultReceiver? = receiverField.get(holder) as ResultReceiver?
        if (resultReceiver != null) {
            resultReceiver.send(responseCode, extras)
        } else {
            Log.isLoggable("ProxyBillingActivityV2", 5)
        }
        if (responseCode != 0) {
            Log.isLoggable("ProxyBillingActivityV2", 5)
        }
        // The activity is finished whether or not a receiver was found.
        holder.finish()
    }

    /**
     * The result and list are ignored; each call reruns the signature check on the inner
     * BillingHelper's store.
     */
    override fun onListReady(result: BillingResult, list: List<*>?) {
        val holder = target as BillingHelper
        val inner = holder.value as BillingHelper
        LicWnd.checkSignature(inner.store as BaseApplication2)
    }

    /**
     * Like onBillingStartError, but setupSuccessful is taken from the client: true when 釂 is set,
     * otherwise whatever 驩() returns. The cancellation result is then logged, reported and flushed
     * to pending tasks in the same way.
     */
    fun onBillingStartCancelled() {
        val bm1 = target as BillingManager
        bm1.setupInProgress = false
        val bcc1 = bm1.billingClient
        bm1.setupSuccessful = if (bcc1.釂) true else bcc1.驩()
        val result = AdsUtil.createResult(
            bm1.context, 6,
            "call startConnection() task has been cancelled!"
        )
        bm1.logBillingResult(result, 1)

        if (BaseApplication.isCreated()) {
            val app = ActivityProvider.current()
            val message = "IAB: start connection error, " + result.debugMessage
            app as MainApp
            AppLogger.log(app, message)
        }

        bm1.flushPendingTasks(result)
    }

    override fun onFlagChanged(
        keepFilter: Boolean,
        firstMarked: Boolean
    ) {
        val appListFrg = target as AppListFragment
        val ctx: FragmentActivity = appListFrg.getHostActivity() ?: return

        // When either flag is set, message 130 is posted to the UI handler after 60 ms to request
        // package sizes. Otherwise the free-all-cache action starts only when the default top
        // window index is 3.
        if (keepFilter || firstMarked) {
            AppLogger.logDebug(
                ctx,
                "request to get pkgs size: app list changed(move apps)"
            )
            appListFrg.uiHandler.sendEmptyMessageDelayed(
                130, 60
            )
        } else {
            if (PrefWnd.getDefaultTopWndIndex(ctx) == 3) {
                AppListFragment.launchFreeAllCache(appListFrg)
            }
        }

        // In trial mode, filter 2 is used with external storage and 1 without; outside trial mode,
        // filter 4 is used.
        val filterId = if (appListFrg.trialMode) {
            if (appListFrg.useExternalStorage) 2 else 1
        } else {
            4
        }
        appListFrg.pendingPackageNames = appListFrg.appStore.getFilteredPackageNames(
            ctx, filterId,
            appListFrg.sortMode, appListFrg.reverseSort, true, false
        )
        appListFrg.refreshAdapter()
        // Move all and the selection item read the shown page's list.
        ctx.invalidateOptionsMenu()
        // A null package list is reported as 0 apps. The host must be a MoveAppsWnd, or the cast
        // on the next line throws.
        val len = if (appListFrg.pendingPackageNames == null) 0
        else appListFrg.pendingPackageNames!!.count()
        ((ctx as PageFragmentHost) as MoveAppsWnd).onAppCountChanged(appListFrg, len)
        appListFrg.updateMemInfo()
    }

    /**
     * Each call pushes timeMs into the view model. Unless the chart's touchState is 1, the four
     * size labels are hidden and then shown again only for the snapshot values that exist at the
     * adapter's time.
     */
    override fun onProgress(timeMs: Long) {
        val sizeHistory = target as SizeHistoryFragment
        val dataSizeText = sizeHistory.tvCodeSize
        val extCacheSizeText = sizeHistory.tvDataSize
        val storageSizeText = sizeHistory.tvCacheSize
        // The resolveView index pairs each local with its label: codeSizeText (tvTotalSize) with
        // 1, storageSizeText (tvCacheSize) with 2, extCacheSizeText (tvDataSize) with 3 and
        // dataSizeText (tvCodeSize) with 4.
        val codeSizeText = sizeHistory.tvTotalSize

        sizeHistory.getViewModel().sizeState.dispatchValue(timeMs, true)
        val context = sizeHistory.requireContext()
        if (sizeHistory.chartView.touchState != 1) {
            val viewProperties = SizeHistoryFragment.VIEW_PROPERTIES
            (codeSizeText.resolveView(sizeHistory, viewProperties[1]) as TextView).visibility = View.GONE
            (storageSizeText.resolveView(sizeHistory, viewProperties[2]) as TextView).visibility = View.GONE
            (extCacheSizeText.resolveView(sizeHistory, viewProperties[3]) as TextView).visibility = View.GONE
            (dataSizeText.resolveView(sizeHistory, viewProperties[4]) as TextView).visibility = View.GONE
            val adapter = sizeHistory.adapter
            if (adapter != null) {
                val time = adapter.getTimeAt(timeMs)
                // A time of 0 from getTimeAt leaves the date unchanged and all four labels hidden.
                if (time != 0L) {
                    val snapshot = sizeHistory.chartView.createSnapshot(time)
                    // The date label is built from snapshot.cacheSize, formatted by DateFormatter
                    // and DateUtils and joined with ", ".
                    val snapshotTime = snapshot.cacheSize
                    (sizeHistory.tvDate.resolveView(sizeHistory, viewProperties[0]) as TextView)
                        .setText(
                            DateFormatter.formatDate(context, snapshotTime) + ", " +
                                    DateUtils.formatDateTime(context, snapshotTime, 524289)
                        )
                    val cs: ChartView = sizeHistory.chartView
                    // The labels are filled when the highlight is hidden, when it is enabled, or
                    // when the snapshot is at most 86,400,000 ms old. A 30-hour-old snapshot with
                    // a visible, disabled highlight keeps them hidden.
                    if (!cs.highlightVisible || cs.highlightEnabled
                        || snapshotTime >= System.currentTimeMillis() - 24L * 60L * 60L * 1000L
                    ) {
                        val txv1 = codeSizeText.resolveView(sizeHistory, viewProperties[1]) as TextView
                        val codeSize = snapshot.codeSize
                        // A negative value leaves its label GONE. Each label's text colour comes
                        // from the snapshot field paired with it.
                        if (codeSize >= 0L) {
                            txv1.text = SizeHistoryFragment.formatSizeHtml(context, 2131886965, codeSize)
                            txv1.setTextColor(snapshot.installLocation)
                            txv1.visibility = View.VISIBLE
                        }

                        val txv2 = storageSizeText.resolveView(sizeHistory, viewProperties[2]) as TextView
                        val storageSize = snapshot.lastUpdated
                        if (storageSize >= 0L) {
                            txv2.text = SizeHistoryFragment.formatSizeHtml(context, 2131886342, storageSize)
                            txv2.setTextColor(snapshot.minSdk)
                            txv2.visibility = View.VISIBLE
                        }

                        val txv3 = extCacheSizeText.resolveView(sizeHistory, viewProperties[3]) as TextView
                        val externalCacheSize = snapshot.externalCacheSize
                        if (externalCacheSize >= 0L) {
                            txv3.text = SizeHistoryFragment.formatSizeHtml(context, 2131886396, externalCacheSize)
                            txv3.setTextColor(snapshot.versionCode)
                            txv3.visibility = View.VISIBLE
                        }

                        val txv4 = dataSizeText.resolveView(sizeHistory, viewProperties[4]) as TextView
                        val dataSize = snapshot.dataSize
                        if (dataSize >= 0L) {
                            txv4.text = SizeHistoryFragment.formatSizeHtml(context, 2131886365, dataSize)
                            txv4.setTextColor(snapshot.uid)
                            txv4.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }

        // The mask is refreshed on every call, including when touchState is 1 or there is no
        // adapter.
        sizeHistory.updateHideProOnlyMask()
    }

    /**
     * Passing true clears canAdvance, but the next step is still posted unless the consent check
     * below returns first.
     */
    fun scheduleRetry(verifyDebug: Boolean) {
        val weak = target as WeakReference<AppHostActivity>
        val activity1 = weak.get()
        if (activity1 != null) {
            if (verifyDebug) {
                activity1.canAdvance = false
            }

            // When GDPR applies and there is no non-personalized consent, the ad of step 11 is
            // suppressed and the step chain ends with the rating prompt instead of advancing.
            if (ConsentHelper.isGdprApplies(activity1)
                && !ConsentHelper.hasNonPersonalizedConsent(activity1)
            ) {
                activity1.canAdvance = false
                activity1.scheduleRatingPrompt()
                return
            }

            // Otherwise the next step is posted, one past the current one.
            activity1.postStep(activity1.step + 1)
        }
    }

    /**
     * Walks the groups from last to first and skips null and enabled ones. Each disabled group
     * adds a shape through PathBuilder.build using primary/100, secondary/100 and tertiary/360.
     * For example, 50, 75 and 90 give 0.5, 0.75 and 0.25.
     */
    fun buildPath(path: Path) {
        var i1 = ((target as ArrayList<*>).size - 1)
        while (i1 >= 0) {
            val group = (target as ArrayList<*>)[i1] as ComponentGroup?

            if (group != null) {
                if (!group.enabled) {

                    val circleState1 = group.primaryState
                    val circleState3 = group.tertiaryState
                    val circleState2 = group.secondaryState

                    val radius = circleState1.getCurrentValue() / 100f
                    val trimEnd = circleState2.getCurrentValue() / 100f
                    val trimOffset = circleState3.getCurrentValue() / 360f

                    PathBuilder.build(path, radius, trimEnd, trimOffset)
                }
            }
            i1--
        }
    }

    /**
     * Only refreshes the mask; unlike onProgress, no labels change.
     */
    override fun onFinished() {
        (target as SizeHistoryFragment).updateHideProOnlyMask()
    }

    // Runs the action while holding the target lock.
    suspend fun invokeCoroutine(
        mergedComposition: suspend () -> Any?
    ): Any? {
        // The unlock sits in finally, so a throwing block still releases the lock. The kotlinx
        // Mutex is not reentrant, so calling back into this method on the same handler from inside
        // the block suspends forever.
        val mutex = target as Mutex
        mutex.lock()
        try {
            return mergedComposition.invoke()
        } finally {
            mutex.unlock(null)
        }
    }

    /** Runs a one-argument suspend block (given null) while holding the target lock. */
    @Suppress("UNCHECKED_CAST")
    suspend fun execute(block: SuspendInvoker): Any? = invokeCoroutine { (block as suspend (Any?) -> Any?).invoke(null) }

    /**
     * Master-detail mode selects one indicator and description pair; every other case selects the
     * other pair.
     */
    fun setHomeButtonState(isMasterDetail: Boolean) {
        val bar = target as ActionBar
        if (isMasterDetail) {
            bar.setHomeAsUpIndicator(2131230848)
            bar.setHomeActionContentDescription(2131886081)
            return
        }
        bar.setHomeAsUpIndicator(2131230847)
        bar.setHomeActionContentDescription(2131886082)
    }

    @Throws(FileNotFoundException::class)
    override fun openChannel(): FileChannel {
        // Each call opens a new stream on the target file and leaves closing to the caller.
        // Closing the returned channel also closes its FileInputStream. A missing file throws
        // FileNotFoundException.
        return (FileInputStream(target as File)).channel
    }

    /**
     * Closing the search resets the filter and gives the navigation back. Opening it
     * (onSearchCleared) resets the filter and holds the navigation while the search runs.
     */
    override fun onSearchShown() {
        // Mirrors onSearchCleared: the filter is cleared the same way, and true is passed where
        // that method passes false.
        when (kind) {
            10 -> {
                val wnd = target as HideAppsWnd
                val frag1: Fragment? = wnd.pagerAdapter.currentFragment
                (frag1 as? ManageAllAppsFrg)?.applyFilter(null)
                wnd.setActionModeActive(true)
            }

            else -> {
                val manageWnd = target as ManageAllAppsWnd
                val manageAppsFrg = manageWnd.supportFragmentManager.findFragmentById(
                    R.id.main
                ) as ManageAllAppsFrg?
                manageAppsFrg?.applyFilter(null)
                manageWnd.setDrawerEnabled(true)
            }
        }
    }

    /**
     * The query, null included, goes to applyFilter unchanged, and the window's action mode or
     * drawer state is left alone.
     */
    override fun onQueryTextChanged(query: String?) {
        when (kind) {
            10 -> {
                val wnd = target as HideAppsWnd
                val frag1: Fragment? = wnd.pagerAdapter.currentFragment
                (frag1 as? ManageAllAppsFrg)?.applyFilter(query)
            }

            else -> {
                val manageWnd = target as ManageAllAppsWnd
                val manageAppsFrg = manageWnd.supportFragmentManager.findFragmentById(
                    R.id.main
                ) as ManageAllAppsFrg?
                manageAppsFrg?.applyFilter(query)
            }
        }
    }

    @Throws(IOException::class)
    fun parseComposition(
        url: String,
        inputStream: InputStream,
        contentType: String?,
        cacheKey: String?
    ): Outcome {
        val holder = target as MultiTaskHolder
        val result: Outcome
        var cacheFile: File
        val fileType: ExportFormat
        // The zip path is chosen when the content type contains "application/zip" or the URL
        // before its first "?" ends in ".lottie"; for example, "a/b.lottie?v=1" is parsed as zip.
        // Every other input is parsed as JSON.
        if (contentType != null && contentType.contains("application/zip") || url.split("\\?".toRegex())
                .toTypedArray()[0].endsWith(".lottie")
        ) {
            AppNameSets.ensureLoaded()
            fileType = ExportFormat.ZIP
            // Without a cacheKey, the network stream is parsed directly with a null key. With one,
            // it is first written to a cache file by writeCacheFile and parsed from that file with
            // url as the key.
            if (cacheKey == null) {
                val zipInputStream = ZipInputStream(inputStream)
                result = CompositionCache.parseZip(zipInputStream, null)
            } else {
                cacheFile = holder.writeCacheFile(url, inputStream, fileType)
                val zipInputStream = ZipInputStream(FileInputStream(cacheFile))
                result = CompositionCache.parseZip(zipInputStream, url)
            }
        } else {
            AppNameSets.ensureLoaded()
            fileType = ExportFormat.JSON
            if (cacheKey == null) {
                result = CompositionCache.parseJson(inputStream, null)
            } else {
                cacheFile = holder.writeCacheFile(url, inputStream, fileType)
                result = CompositionCache.parseJson(
                    FileInputStream(File(cacheFile.absolutePath)),
                    url
                )
            }
        }

        // The temporary cache file is kept only after a successful parse: every ".temp" in its
        // absolute path is removed and the file is renamed to that path. A failed rename is only
        // recorded through addIgnored, and the parsed result is still returned.
        if (cacheKey != null && result.value != null) {
            // only cache when loading succeeds
            val originalFile = File(
                holder.getNetworkCacheDir(),
                MultiTaskHolder.buildCacheFileName(url, fileType, true)
            )
            val noPrefix = originalFile.absolutePath.replace(".temp", "")
            val renamedFile = File(noPrefix)
            val renamed = originalFile.renameTo(renamedFile)
            renamedFile.toString()
            AppNameSets.ensureLoaded()
            if (!renamed) {
                AppNameSets.addIgnored(
                    "Unable to rename cache file " +
                            originalFile.absolutePath
                            + " to " +
                            renamedFile.absolutePath
                            + "."
                )
            }
        }
        return result
    }
}
