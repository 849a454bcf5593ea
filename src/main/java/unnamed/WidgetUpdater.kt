/*
 * Refreshes two kinds of home-screen widget, clear-cache and freeze-apps, by loading each widget's
 * saved config, filling in any missing size from the AppWidgetManager options, pushing a
 * placeholder bitmap, running a scan on another dispatcher, then saving the scan's app list into
 * the config and pushing the final bitmap. The companion entry points return early on null ids,
 * refresh the license state from a purchase query when AdsState is enabled, and then hand the ids
 * to the provider's shared scope instance. The same class also serves several unrelated
 * interfaces, and the constructor's kind picks a branch in getItem, toString and transform. A
 * static binary search matches dot-joined labels against a newline-separated rule list.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import dramerex.g52
import dramerex.i10
import dramerex.kr0

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.net.Uri
import android.text.TextUtils
import android.widget.RemoteViews

import androidx.concurrent.futures.await
import androidx.core.content.PackageManagerCompat
import androidx.fragment.app.Fragment
import androidx.preference.Preference

import com.lorsaza.gphone.app2sd.group.MyAppsDb
import com.lorsaza.gphone.app2sd.widget.ClearCache.WidgetClearCacheConfWnd
import com.lorsaza.gphone.app2sd.widget.ClearCache.WidgetClearCacheProvider
import com.lorsaza.gphone.app2sd.widget.FreezeApps.WidgetFreezeAppsConfWnd
import com.lorsaza.gphone.app2sd.widget.FreezeApps.WidgetFreezeAppsProvider
import com.lorsaza.gphone.app2sd.widget.WidgetMainWnd
import com.lorsaza.gphone.app2sd.wnd.LicWnd
import com.google.android.libraries.ads.mobile.sdk.banner.BannerAdEventCallback
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError

import java.util.Arrays
import java.util.Locale

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * Any kind not handled by a when branch takes the else branch there, so most kinds share the same
 * default behaviour.
 */
class WidgetUpdater(val kind: Int) : CoroutineContext.Key<CoroutineContext.Element>, BannerAdEventCallback, ByteTransform, ItemSource {

    /**
     * Builds an instance with kind 12, which takes the else branch of every kind switch in the
     * class.
     */
    constructor(activity: DrawerActivity) : this(12)

    private fun noOpInit() {}

    private fun onAdError(e: FullScreenContentError) {}

    private fun noOpReset() {}

    private fun onAdClosed(e: FullScreenContentError) {}

    private fun noOpStart() {}

    private fun noOpStop() {}

    /**
     * Maps a number to a constant for the current kind and never returns null, because each branch
     * has a fallback: with kind 18, number 9 gives kr0.UNRECOGNIZED, and with any other kind but
     * 20, number 6 gives i10.UNSPECIFIED, the same value as number 0.
     */
    override fun getItem(number: Int): Any? = when (kind) {
        18 -> when (number) {
            0 -> kr0.FORMAT_UNKNOWN
            1 -> kr0.FORMAT_BANNER
            2 -> kr0.FORMAT_INTERSTITIAL
            3 -> kr0.FORMAT_REWARDED
            4 -> kr0.FORMAT_REWARDED_INTERSTITIAL
            5 -> kr0.FORMAT_APP_OPEN
            6 -> kr0.FORMAT_NATIVE
            7 -> kr0.FORMAT_ICON
            8 -> kr0.FORMAT_SWIPEABLE_INTERSTITIAL
            else -> null
        } ?: kr0.UNRECOGNIZED
        // When g52.a returns null, the fixed fallback constant is returned instead.
        20 -> g52.a(number) ?: g52.USER_POPULATION_UNSPECIFIED
        else -> when (number) {
            0 -> i10.UNSPECIFIED
            1 -> i10.TAILORED_WARNING_CT_BASE
            2 -> i10.TAILORED_WARNING_CT
            3 -> i10.TAILORED_WARNING_CT_ACCOUNT_INFO
            4 -> i10.TAILORED_WARNING_SUSPICIOUS_BASE
            5 -> i10.TAILORED_WARNING_SUSPICIOUS
            else -> null
        } ?: i10.UNSPECIFIED
    }

    override fun case_() {
        val current = kind
    }

    override fun onAdFailedToShowFullScreenContent(error: FullScreenContentError) {
        val current = kind
    }

    override fun 虆() {
        val current = kind
    }

    /**
     * Only kind 4 gets a fixed string. Every other kind uses the default Object representation.
     */
    override fun toString(): String = when (kind) {
        4 -> "SharingStarted.Eagerly"
        else -> super.toString()
    }

    /**
     * Updates widgets one after another, so each widget's scan finishes before the next widget
     * starts.
     */
    suspend fun updateFreezeWidgets(context: Context, manager: AppWidgetManager, ids: IntArray) {
        // A widget that throws is skipped and the rest are still updated; the error is dropped.
        for (id in ids) {
            try {
                updateFreezeWidget(context, manager, id)
            } catch (e: CancellationException) {
                // CancellationException is itself an Exception, so it must be rethrown before the
                // general catch. Otherwise a cancelled coroutine would keep looping over the
                // remaining widgets.
                throw e
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Pushes views twice: once at once with placeholder stats, and again after the cache scan. If
     * the scan throws, the placeholder stays on screen.
     */
    suspend fun updateClearCacheWidget(
        context: Context, manager: AppWidgetManager, appWidgetId: Int, calcCache: Boolean
    ) {
        val config = AppUtils3.loadWidgetState(context, appWidgetId)
        // A zero in any of the four saved sizes triggers a re-read from the widget options, and
        // the result is saved so later calls skip this step. If the options are null, the zeros
        // are kept.
        if (config.normalWidth == 0 || config.normalHeight == 0
            || config.expandedWidth == 0 || config.expandedHeight == 0
        ) {
            val appWidgetOptions = manager.getAppWidgetOptions(appWidgetId)
            if (appWidgetOptions != null) {
                // The minimum values become the normal size and the maximum values become the
                // expanded size.
                val widgetSize = WidgetSize(appWidgetOptions)
                config.normalWidth = widgetSize.minWidth
                config.expandedWidth = widgetSize.maxWidth
                config.normalHeight = widgetSize.minHeight
                config.expandedHeight = widgetSize.maxHeight
                config.savePrefs(context)
            }
        }
        val painter = ProgressRing(context, 0)
        val isPortrait = WidgetUtils.isPortrait(context)
        // A launcher lays a widget out at its minimum width and maximum height in portrait, and the
        // other way round in landscape.
        val width = if (isPortrait) config.normalWidth else config.expandedWidth
        val height = if (isPortrait) config.expandedHeight else config.normalHeight
        // Subtracts the padding dimension once for each side from the smaller side. For example,
        // width 110, height 180 and padding 8 give 94.
        var iconSize = Math.min(width, height) - context.resources.getDimensionPixelSize(2131165282) * 2
        // The icon must also fit on the screen, and in the painter's bitmap, which stops at 150dp.
        val point = Point()
        PermissionUtils.getWindowSizeDp(context, point)
        point.x = PermissionUtils.pxToDpRounded(point.x.toFloat())
        point.y = PermissionUtils.pxToDpRounded(point.y.toFloat())
        // Continuing the example, min(94, 150, 411, 891) is 94, and that value is then converted
        // with dpToPxRounded.
        iconSize = PermissionUtils.dpToPxRounded(Math.min(Math.min(Math.min(iconSize, 150), point.x), point.y))
        val views = RemoteViews(context.packageName, 2131494333)
        views.setImageViewBitmap(
            2131297310,
            painter.drawStats(0L, 0L, 100L, 100L, context.getString(2131886321), config.title, iconSize)
        )
        // The click intent is bound on every new RemoteViews, because updateAppWidget replaces the
        // widget's whole view set with the one passed in.
        bindClearCacheClick(context, appWidgetId, views)
        manager.updateAppWidget(appWidgetId, views)
        val result = try {
            val savedValue = config.groupId
            val savedFlag = config.isLayoutCompact
            // The CacheSizeCollector block runs on the io context. It returns a pair whose first
            // part is the app list and whose second part is the total cache size.
            withContext(
                AppDispatchers.ioContext,
                CacheSizeCollector(calcCache, context, savedValue, savedFlag)
            )
        } catch (e: Exception) {
            // Any exception from the scan ends the update early, leaving the placeholder in place.
            return
        }
        val total = result.second
        context.logCrash(
            "clear cache widget (#" + appWidgetId + "), calc cache=" + calcCache + ", apps=" + result.first.size
                    + ", total cache=" + total.toLong()
        )
        val updated = RemoteViews(context.packageName, 2131494333)
        val apps = result.first
        val set = config.selectedIds
        // The saved set is cleared before it is refilled, so it holds only the apps from the
        // latest scan. It is saved before the final bitmap is drawn.
        set.clear()
        set.addAll(apps)
        config.savePrefs(context)
        val totalCache = total.toLong()
        val text = MiscAppUtils.formatFileSize(totalCache, 1, false)
        val totalBytes = MiscAppUtils.getTotalStorageSize()
        // The first drawStats argument is used space, computed as total minus free. For example,
        // 64 GB total and 20 GB free pass 44 GB.
        val freeBytes = StoragePaths.getTotalFreeSpace(NetworkUtils.getInstance())
        updated.setImageViewBitmap(
            2131297310,
            painter.drawStats(totalBytes - freeBytes, totalCache, freeBytes, totalBytes, text, config.title, iconSize)
        )
        updated.setContentDescription(
            2131297310, if (!TextUtils.isEmpty(config.title)) config.title + "\n" + text else text
        )
        bindClearCacheClick(context, appWidgetId, updated)
        manager.updateAppWidget(appWidgetId, updated)
    }

    suspend fun updateClearCacheWidgets(
        context: Context, manager: AppWidgetManager, ids: IntArray, calcCache: Boolean
    ) {
        // Only the first widget is asked to recalculate the cache.
        var calc = calcCache
        for (id in ids) {
            try {
                updateClearCacheWidget(context, manager, id, calc)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
            }
            // The flag is cleared after every widget, even one that threw. With ids [5, 9, 12] and
            // calcCache true, only widget 5 recalculates.
            calc = false
        }
    }

    /**
     * Follows the same two-phase flow as the clear-cache update, but uses painter mode 1, a
     * different layout, the background context and FreezeAppsScanTask.
     */
    suspend fun updateFreezeWidget(context: Context, manager: AppWidgetManager, appWidgetId: Int) {
        val config = WidgetUtils.loadFreezeAppsConfig(context, appWidgetId)
        if (config.normalWidth == 0 || config.normalHeight == 0
            || config.expandedWidth == 0 || config.expandedHeight == 0
        ) {
            val appWidgetOptions = manager.getAppWidgetOptions(appWidgetId)
            if (appWidgetOptions != null) {
                val widgetSize = WidgetSize(appWidgetOptions)
                config.normalWidth = widgetSize.minWidth
                config.expandedWidth = widgetSize.maxWidth
                config.normalHeight = widgetSize.minHeight
                config.expandedHeight = widgetSize.maxHeight
                config.savePrefs(context)
            }
        }
        val painter = ProgressRing(context, 1)
        val isPortrait = WidgetUtils.isPortrait(context)
        val width = if (isPortrait) config.normalWidth else config.expandedWidth
        val height = if (isPortrait) config.expandedHeight else config.normalHeight
        var iconSize = Math.min(width, height) - context.resources.getDimensionPixelSize(2131165282) * 2
        // The icon must also fit on the screen, and in the painter's bitmap, which stops at 150dp.
        val point = Point()
        PermissionUtils.getWindowSizeDp(context, point)
        point.x = PermissionUtils.pxToDpRounded(point.x.toFloat())
        point.y = PermissionUtils.pxToDpRounded(point.y.toFloat())
        iconSize = PermissionUtils.dpToPxRounded(Math.min(Math.min(Math.min(iconSize, 150), point.x), point.y))
        val views = RemoteViews(context.packageName, 2131494347)
        val loading = context.getString(2131886321)
        val label = config.title
        // The placeholder ring shows 0 out of 100 with the loading string as its text.
        views.setImageViewBitmap(2131297310, painter.drawProgress(0, 100, iconSize, loading, label))
        bindFreezeAppsClick(context, appWidgetId, views)
        manager.updateAppWidget(appWidgetId, views)
        val result = try {
            val savedValue = config.groupId
            withContext(AppDispatchers.backgroundContext, FreezeAppsScanTask(savedValue, null, context))
        } catch (e: Exception) {
            return
        }
        context.logCrash("freeze apps widget (#" + appWidgetId + "), apps=" + result.first.size)
        val updated = RemoteViews(context.packageName, 2131494347)
        val apps = result.first
        // The second part of the scan result becomes the ring's maximum. Converting it to Int
        // drops any fraction.
        val maxCount = result.second.toInt()
        val set = config.packageNames
        set.clear()
        set.addAll(apps)
        config.savePrefs(context)
        val locale = Locale.getDefault()
        val text = String.format(locale, "%d", apps.size)
        // For example, 7 apps found out of a maximum of 30 draws drawProgress(7, 30, …) with the
        // text "7".
        updated.setImageViewBitmap(2131297310, painter.drawProgress(apps.size, maxCount, iconSize, text, config.title))
        updated.setContentDescription(
            2131297310, if (!TextUtils.isEmpty(config.title)) config.title + "\n" + text else text
        )
        bindFreezeAppsClick(context, appWidgetId, updated)
        manager.updateAppWidget(appWidgetId, updated)
    }

    /**
     * Waits on the ListenableFuture from PackageManagerCompat without blocking the thread. Any
     * exception while waiting yields 0.
     */
    suspend fun fetchUnusedAppRestrictionsStatus(context: Context): Int {
        val future = PackageManagerCompat.getUnusedAppRestrictionsStatus(context)
        return try {
            future.await().toInt()
        } catch (e: Exception) {
            0
        }
    }

    /**
     * Both branches return a new array holding data[offset, offset+length). The difference is on
     * overflow: with a 4-byte array, offset 2 and length 3, kind 16 returns [d2, d3, 0] because
     * copyOfRange pads with zeros, while the other kinds throw from arraycopy.
     */
    override fun transform(data: ByteArray, offset: Int, length: Int): ByteArray = when (kind) {
        16 -> Arrays.copyOfRange(data, offset, length + offset)
        else -> {
            val copy = ByteArray(length)
            System.arraycopy(data, offset, copy, 0, length)
            copy
        }
    }

    companion object {

        /**
         * Binary search over newline-separated rules for the labels starting at [labelIndex],
         * joined with dots. Returns the matching rule or null.
         */
        @JvmStatic
        fun findSuffixRule(rules: ByteArray, labels: Array<ByteArray>, labelIndex: Int): String? {
            var low = 0
            var high = rules.size
            while (low < high) {
                // mid is a byte offset, not a line number, so the code walks back to the preceding
                // newline to find the start of the line. A value of -1 means the first line.
                var mid = (low + high) / 2
                // Go back to the start of the line.
                while (mid > -1 && rules[mid] != '\n'.code.toByte()) {
                    mid--
                }
                val lineStart = mid + 1
                var endOffset = 1
                // The scan has no bound check, so rules must end with '\n'. Starting endOffset at
                // 1 assumes that no line is empty.
                while (rules[lineStart + endOffset] != '\n'.code.toByte()) {
                    endOffset++
                }
                val lineEnd = lineStart + endOffset
                val lineLength = lineEnd - lineStart

                var currentLabel = labelIndex
                var expectDot = false
                var labelByte = 0
                var lineByte = 0
                var compareResult: Int
                // Compares the labels as one stream of unsigned bytes with dots between them,
                // against the bytes of the line, and stops at the first difference or at the end
                // of the line or the labels.
                while (true) {
                    val byte0: Int
                    if (expectDot) {
                        byte0 = '.'.code
                        expectDot = false
                    } else {
                        byte0 = labels[currentLabel][labelByte].toInt() and 0xff
                    }
                    val byte1 = rules[lineStart + lineByte].toInt() and 0xff
                    compareResult = byte0 - byte1
                    if (compareResult != 0) {
                        break
                    }
                    lineByte++
                    labelByte++
                    if (lineByte == lineLength) {
                        break
                    }
                    if (labels[currentLabel].size != labelByte) {
                        continue
                    }
                    // End of this label: continue with the next one after a dot.
                    if (currentLabel == labels.size - 1) {
                        break
                    }
                    currentLabel++
                    labelByte = -1
                    expectDot = true
                }
                // A positive result means the key sorts after this line, so the search resumes
                // after the line's newline. A negative result falls through to high = mid.
                if (compareResult >= 0) {
                    if (compareResult > 0) {
                        low = lineEnd + 1
                        continue
                    }
                    // On an equal prefix, the remaining lengths decide. With labels ["co", "uk"]
                    // and the line "co", the line ends with 4 label bytes left, so the search
                    // moves right. The line "co.uk" leaves 0 on both sides and is returned.
                    val lineBytesLeft = lineLength - lineByte
                    var labelBytesLeft = labels[currentLabel].size - labelByte
                    for (index in currentLabel + 1 until labels.size) {
                        labelBytesLeft += labels[index].size
                    }
                    if (labelBytesLeft >= lineBytesLeft) {
                        if (labelBytesLeft <= lineBytesLeft) {
                            return String(rules, lineStart, lineLength, Charsets.UTF_8)
                        }
                        low = lineEnd + 1
                        continue
                    }
                }
                high = mid
            }
            return null
        }

        /**
         * The provider is the freeze widget's shared scope instance, and it does the per-widget
         * work once licensing is settled.
         */
        @JvmStatic
        suspend fun refreshFreezeWidgets(
            context: Context, manager: AppWidgetManager, ids: IntArray?
        ) {
            val provider = WidgetFreezeAppsProvider.scope
            if (ids == null) {
                return
            }
            if (AdsState.INSTANCE.enabled.get()) {
                val purchaseManager = PurchaseManager.getInstance()
                // Suspends until ResumeCallback resumes the continuation with the purchase list.
                // Cancelling the caller ends the wait.
                val purchases: List<*>? = suspendCancellableCoroutine { cont ->
                    purchaseManager.queryPurchases(ResumeCallback(cont))
                }
                if (purchases != null) {
                    val s = LicWnd.KEY_RESTORE_FLAG
                    // A non-null purchase list updates the stored license state before any widget
                    // is redrawn. A null list leaves the stored state unchanged.
                    MyAppsDb.updateLicenseState(context, purchases)
                }
            }
            provider.updateFreezeWidgets(context, manager, ids)
        }

        @JvmStatic
        suspend fun runWidgetRefresh(context: Context) {
            // Runs AppWidgetCoroutine on the default context. It differs from runWidgetUpdate only
            // in the last argument, 4 instead of 3.
            withContext(AppDispatchers.defaultContext, AppWidgetCoroutine(context, null, 4) as suspend CoroutineScope.() -> Unit)
        }

        /**
         * Looks up the preference's exact runtime class in dialogFragments, so a subclass with no
         * entry of its own gets null. Any failure during creation, such as a missing no-argument
         * constructor or a class that is not a Fragment, also returns null.
         */
        @JvmStatic
        fun createPreferenceFragment(dialogPreference: Preference): Fragment? =
            (BasePreferenceFragment.dialogFragments[dialogPreference.javaClass] as Class<*>?)?.let {
                try {
                    it.getDeclaredConstructor().newInstance() as Fragment
                } catch (e: Throwable) {
                    null
                }
            }

        @JvmStatic
        suspend fun runWidgetUpdate(context: Context) {
            withContext(AppDispatchers.defaultContext, AppWidgetCoroutine(context, null, 3) as suspend CoroutineScope.() -> Unit)
        }

        /**
         * Mirrors refreshFreezeWidgets and passes calcCache through unchanged to the clear-cache
         * batch update.
         */
        @JvmStatic
        suspend fun refreshClearCacheWidgets(
            context: Context, manager: AppWidgetManager, ids: IntArray?, calcCache: Boolean
        ) {
            val provider = WidgetClearCacheProvider.scope
            if (ids == null) {
                return
            }
            if (AdsState.INSTANCE.enabled.get()) {
                val purchaseManager = PurchaseManager.getInstance()
                val purchases: List<*>? = suspendCancellableCoroutine { cont ->
                    purchaseManager.queryPurchases(ResumeCallback(cont))
                }
                if (purchases != null) {
                    val s = LicWnd.KEY_RESTORE_FLAG
                    MyAppsDb.updateLicenseState(context, purchases)
                }
            }
            provider.updateClearCacheWidgets(context, manager, ids, calcCache)
        }

        @JvmStatic
        fun bindClearCacheClick(context: Context, appWidgetId: Int, updateViews: RemoteViews) {
            val toCleanCache = Intent(context, WidgetMainWnd::class.java).apply {
                putExtra(WidgetMainWnd.WIDGET_TYPE_KEY, 2)
                putExtra(
                    WidgetMainWnd.COMPONENT_KEY,
                    ComponentName(context, (WidgetClearCacheConfWnd::class.java))
                )
                putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                // The data URI is built from the intent's own toUri string, which includes the
                // widget id extra. Intents for different widgets then differ in data, so their
                // PendingIntents are not treated as equal.
                setData(Uri.parse(toUri(1)))
            }
            updateViews.setOnClickPendingIntent(
                2131297310, NetworkUtils.createActivityPendingIntent(context, toCleanCache, 134217728)
            )
        }

        @JvmStatic
        fun bindFreezeAppsClick(context: Context, appWidgetId: Int, updateViews: RemoteViews) {
            val toFreezeApps = Intent(context, WidgetMainWnd::class.java).apply {
                putExtra(WidgetMainWnd.WIDGET_TYPE_KEY, 3)
                putExtra(
                    WidgetMainWnd.COMPONENT_KEY,
                    ComponentName(context, (WidgetFreezeAppsConfWnd::class.java))
                )
                putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                setData(Uri.parse(toUri(1)))
            }
            updateViews.setOnClickPendingIntent(
                2131297310, NetworkUtils.createActivityPendingIntent(context, toFreezeApps, 134217728)
            )
        }
    }
}
