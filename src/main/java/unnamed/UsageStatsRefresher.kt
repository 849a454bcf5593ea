/*
 * Refreshes the clear-cache screen as a resumable state machine. After a first suspending call it
 * loads a set of package names, and unless the cache scan is still updating it refills the
 * screen's cache with the scanned sizes of those packages only, then loads a list and keeps its
 * first three items. It then sets the subtitle text, a view's visibility and the clear button from
 * the cache, or shows a fixed string while updating. Finally it may post a refresh task and sets
 * the progress bar. label marks resume points 1 to 3, and savedUpdating keeps the updating flag
 * across the last suspension.
 */
package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

class UsageStatsRefresher(
    val screen: ClearCacheFragment,
    completion: mf?,
) : iup(1, completion), bk {

    /**
     * Locals are lost across the label 3 suspension, so the flag is stored here and read back on
     * resume; it is only written when the flag is false.
     */
    var savedUpdating: Boolean = false
    var label: Int = 0

    override fun invoke(completion: Any?): Any? {
        // A new instance is built on each call, so every run starts at label 0.
        return UsageStatsRefresher(screen, completion as mf).invokeSuspend(frd.case_)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val hox = screen
        val gxe = hox.groupViewModel
        val lazyCacheViewModel = hox.cacheViewModelLazy
        val gxe2 = hox.m_vProgress
        val suspended = COROUTINE_SUSPENDED
        val state = label
        val noData: Boolean
        var topList: Any? = null

        // Label 3 means the top-items load has completed and result holds its list.
        if (state == 3) {
            noData = savedUpdating
            vp.ص(result)
            topList = result
        } else {
            val packageNames: Any?
            when (state) {
                0, 1 -> {
                    vp.ص(result)
                    // Label is set before each suspending call, so a resume enters the next
                    // branch; state 1 skips the first call.
                    if (state == 0) {
                        label = 1
                        if (eso.鷾(100L, this) === suspended) return suspended
                    }
                    label = 2
                    packageNames = da.驖(mu.虆, PackageNamesLoader(hox, null), this)
                    if (packageNames === suspended) return suspended
                }
                2 -> {
                    vp.ص(result)
                    packageNames = result
                }
                else -> {
                    zt.鷩("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
            }
            val names = packageNames as Set<*>
            // While the scan is updating, filtering and the top-items load are both skipped.
            noData = (lazyCacheViewModel.value as CacheScanViewModel).isUpdating()
            if (!noData) {
                // keep only the scanned sizes of the loaded package names
                val cache = hox.cacheViewModel().cache
                val scanned = (lazyCacheViewModel.value as CacheScanViewModel).scannedSizes
                // Cleared first so that sizes of packages no longer in the set don't linger; e.g.
                // scanned {a=10, b=20} with names {a} leaves {a=10}.
                cache.clear()
                scanned.forEach { key, size ->
                    val name = key as String
                    if (names.contains(name)) {
                        cache.髕(name, size)
                    }
                }
                savedUpdating = noData
                label = 3
                topList = da.驖(mu.虆, TopItemsLoader(hox, null), this)
                if (topList === suspended) return suspended
            }
        }

        if (!noData) {
            val list = topList as List<*>
            val topItems = hox.topItems
            topItems.clear()
            var i = 0
            // At most the first three entries are kept; a two-item list gives two.
            while (i < 3 && i < list.size) {
                topItems.add(list[i])
                i++
            }
        }

        if (noData) {
            (gxe2.resolveView(hox, ClearCacheFragment.itemSubtitles[0]) as TextView).text = hox.ص(2131886322)
            hox.m_btnClearCache().isEnabled = false
        } else {
            val cache = hox.cacheViewModel().cache
            // An empty cache is treated like no cache: the subtitle shows a zero size, the view is
            // hidden and the button is disabled.
            val usageCache = if (cache.size == 0) null else cache
            if (usageCache != null) {
                val args = arrayOfNulls<Any>(2)
                val totalUsage = MiscAppUtils.sumValues(usageCache)
                val labels = ClearCacheFragment.itemSubtitles
                val counter = gxe2.resolveView(hox, labels[0]) as TextView
                val locale = LocaleManager2.getAppLocale()
                args[0] = MiscAppUtils.formatFileSize(totalUsage, 2, false)
                args[1] = CommonUtils.formatCountLabel(hox.requireContext(), usageCache.size)
                // Produces the formatted total followed by the count label in brackets.
                counter.text = String.format(locale, "%s (%s)", *args)
                (gxe.resolveView(hox, labels[2]) as View).visibility = View.VISIBLE
                hox.m_btnClearCache().isEnabled = totalUsage > 0L
            } else {
                val labels = ClearCacheFragment.itemSubtitles
                (gxe2.resolveView(hox, labels[0]) as TextView).text = MiscAppUtils.formatFileSize(0L, 2, false)
                (gxe.resolveView(hox, labels[2]) as View).visibility = View.GONE
                hox.m_btnClearCache().isEnabled = false
            }
        }

        val enabled = hox.dashboardViewModel().isEnabled()
        // The refresh task is posted only while the state is pending; enabled is read before it is
        // posted.
        if (hox.dashboardViewModel().state.pending) {
            DelayedPoster.launchResumed(hox, FragmentRefreshTask(hox, enabled, null, 1))
        }
        (hox.m_vGroupDivider.resolveView(hox, ClearCacheFragment.itemSubtitles[1]) as ProgressBar).visibility =
            if (!noData && !enabled) View.GONE else View.VISIBLE
        return frd.case_
    }
}
