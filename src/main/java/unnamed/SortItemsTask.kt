package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Sorts an app list with the fragment's comparator for the sort order (0 total size, 1 data,
 * 2 cache above the tiny-cache limit, 3 app size, 4 name, 5 last update, 6 first install,
 * 7 installer, 8 last use), as getSummaryText labels the rows; reverse turns the order round.
 */
class SortItemsTask(
    private val list: List<AppPackage>,
    private val sortOrder: Int,
    private val fragment: AppCacheListFrg,
    private val reverse: Boolean,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> List<AppPackage> {
    override suspend fun invoke(scope: CoroutineScope): List<AppPackage> {
        val comparator: AppInfoComparator = when (sortOrder) {
            0 -> fragment.onItemLongListener
            1 -> fragment.onItemMenuListener
            2 -> fragment.onItemClickListener
            3 -> fragment.onItemSelectListener
            5 -> fragment.onActionListener
            6 -> fragment.loadedCountHolder
            7 -> fragment.onItemAction
            8 -> fragment.itemCountHolder
            else -> fragment.sortState
        }
        comparator.mDesc = reverse
        @Suppress("UNCHECKED_CAST")
        return list.sortedWith(comparator as Comparator<AppPackage>)
    }
}
