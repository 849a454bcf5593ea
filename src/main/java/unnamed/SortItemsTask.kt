package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Sorts an app list by the list's sort order (as its summary line shows it): 0 total size, 1 cache,
 * 2 cache above the tiny-cache limit, 3 data (largest first), 4 name, 5 last update, 6 first
 * install (newest first), 7 and 8 installer; reverse turns the order round.
 */
class SortItemsTask(
    private val list: List<AppPackage>,
    private val sortOrder: Int,
    private val fragment: AppCacheListFrg,
    private val reverse: Boolean,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> List<AppPackage> {
    override suspend fun invoke(scope: CoroutineScope): List<AppPackage> {
        val sd = CacheSettings.useSdCard
        val tiny = CacheSettings.ignoreTinyCache
        fun size(app: AppPackage): Long {
            val entry = fragment.findEntry(app.pkgName) ?: return -1L
            return when (sortOrder) {
                1 -> entry.getCacheSize(sd)
                2 -> entry.getAdjustedSize(sd, tiny)
                3 -> entry.getDataSize(sd)
                else -> entry.getTotalSize(sd)
            }
        }
        val byName = compareBy<AppPackage, String>(String.CASE_INSENSITIVE_ORDER) { it.appName ?: it.pkgName }
        val comparator: Comparator<AppPackage> = when (sortOrder) {
            0, 1, 2, 3 -> compareByDescending<AppPackage> { size(it) }.then(byName)
            5 -> compareByDescending<AppPackage> { it.updateTime }.then(byName)
            6 -> compareByDescending<AppPackage> { it.firstInstallTime }.then(byName)
            7, 8 -> compareBy<AppPackage, String>(String.CASE_INSENSITIVE_ORDER) {
                fragment.findEntry(it.pkgName)?.installerLabel ?: ""
            }.then(byName)
            else -> byName
        }
        val sorted = list.sortedWith(comparator)
        return if (reverse) sorted.reversed() else sorted
    }
}
