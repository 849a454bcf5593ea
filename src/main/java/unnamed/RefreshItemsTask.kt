package unnamed

import android.widget.TextView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Reloads both dashboard lists and their labels, buttons and container visibility. Must run while
 * the fragment is attached, or requireContext throws.
 */
internal class RefreshItemsTask(
    private val owner: MoveAppsDashboardFragment
) {
    suspend fun run() {
        val host = owner
        delay(100)

        val ctx = host.requireContext()
        // The background steps are suspend lambda objects run as withContext blocks
        val positiveEntryIdsDef = withContext(
            AppDispatchers.defaultContext,
            AppSizeCollector(host, null) as suspend CoroutineScope.() -> Any?
        )
        val positiveEntryIdSet = positiveEntryIdsDef as Set<*>
        val negativeEntryIdsDef = withContext(
            AppDispatchers.defaultContext,
            AppWidgetCoroutine(ctx, null, 2) as suspend CoroutineScope.() -> Any?
        )
        val negativeEntryIdSet = negativeEntryIdsDef as Set<*>

        // Cleared before refilling, so each run replaces the list rather than appending to it.
        host.dashboardViewModel.items.clear()

        val items = host.dashboardViewModel.items
        val filteredItemsDef = withContext(
            AppDispatchers.defaultContext,
            SetFilterSuspendLambda(host, ctx, positiveEntryIdSet, null, 0) as suspend CoroutineScope.() -> Any?
        )
        val filteredItems = filteredItemsDef as List<*>
        items.addAll(filteredItems)
        // Applied after addAll, so ids in the negative set stay out even when the filter returned
        // them.
        items.removeAll(negativeEntryIdSet)

        // Counted after removal, so the label and button match what the list shows.
        val sdCount = host.dashboardViewModel.items.size
        val sdCardTextView = host.onSdTitle.lookup(
            host,
            MoveAppsDashboardFragment.viewDelegates[6]
        ) as TextView
        val sdCountLabel = CommonUtils.formatCountLabel(ctx, sdCount)
        sdCardTextView.text = sdCountLabel

        val sdProgressButton = host.getMove2SdButton()
        // Zero entries disables the button.
        sdProgressButton.isEnabled = sdCount > 0

        host.dashboardViewModel.ignoredItems.clear()

        val ignoredItems = host.dashboardViewModel.ignoredItems
        val ignoredFilteredDef = withContext(
            AppDispatchers.defaultContext,
            SetFilterSuspendLambda(host, ctx, positiveEntryIdSet, null, 1) as suspend CoroutineScope.() -> Any?
        )
        val ignoredFiltered = ignoredFilteredDef as List<*>
        ignoredItems.addAll(ignoredFiltered)
        ignoredItems.removeAll(negativeEntryIdSet)

        val internalCount = host.dashboardViewModel.ignoredItems.size
        val internalCardTextView = host.onSdDesc.lookup(
            host,
            MoveAppsDashboardFragment.viewDelegates[9]
        ) as TextView
        val internalCountLabel = CommonUtils.formatCountLabel(ctx, internalCount)
        internalCardTextView.text = internalCountLabel

        val internalProgressButton = host.getMove2InternalButton()
        internalProgressButton.isEnabled = internalCount > 0

        val storageViewsDef = withContext(
            AppDispatchers.defaultContext,
            AppTaskCoroutine(host, ctx, internalCount, null, 20) as suspend CoroutineScope.() -> Any?
        )
        val internalSizeBytes = storageViewsDef as Boolean

        val fragmentContainer = host.rootView
        var fragmentVisibility = 0
        // 0 is View.VISIBLE and 8 is View.GONE, so the container shows only when the block
        // returned true.
        if (!internalSizeBytes) {
            fragmentVisibility = 8
        }
        fragmentContainer.visibility = fragmentVisibility
    }
}
