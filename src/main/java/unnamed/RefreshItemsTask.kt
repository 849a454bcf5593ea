/*
 * After a 100 ms pause, rebuilds the dashboard's two app lists and their views. On the default
 * dispatcher it builds a set of group package names and a set of entries to exclude. It fills
 * movableApps and onSdApps through SetFilterSuspendLambda in modes 0 and 1, then drops the
 * excluded entries from each list. It shows each list's count and enables the matching move
 * button, then shows or hides the root view based on a Boolean computed from the internal count.
 */
package unnamed

import android.widget.TextView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal class RefreshItemsTask(
    private val owner: MoveAppsDashboardFragment
) {
    suspend fun run() {
        val host = owner
        delay(100)

        // requireContext throws if the fragment is no longer attached once the delay ends.
        val ctx = host.requireContext()
        // The background steps are suspend lambda objects run as withContext blocks
        val positiveEntryIdsDef = withContext(
            AppDispatchers.defaultContext,
            { collectGroupPackageNames(host) }
        )
        val positiveEntryIdSet = positiveEntryIdsDef as Set<*>
        val negativeEntryIdsDef = withContext(
            AppDispatchers.defaultContext,
            AppWidgetCoroutine(ctx, null, 2) as suspend CoroutineScope.() -> Any?
        )
        val negativeEntryIdSet = negativeEntryIdsDef as Set<*>

        // Clearing first makes the list hold only this run's results instead of adding to earlier
        // refreshes.
        host.getDashboardViewModel().movableApps.clear()

        val items = host.getDashboardViewModel().movableApps
        val filteredItemsDef = withContext(
            AppDispatchers.defaultContext,
            { SetFilterSuspendLambda(host, ctx, positiveEntryIdSet as Set<String>, 0).invokeSuspend() }
        )
        val filteredItems = filteredItemsDef as List<*>
        items.addAll(filteredItems)
        // Exclusion runs after the fill, so excluded ids are dropped even when the filter returned
        // them: [a, b, c] minus {b} leaves [a, c].
        items.removeAll(negativeEntryIdSet)

        val sdCount = host.getDashboardViewModel().movableApps.size
        val sdCardTextView = host.movableDesc.resolveView(
            host,
            MoveAppsDashboardFragment.VIEW_FIELDS[6]
        ) as TextView
        val sdCountLabel = CommonUtils.formatCountLabel(ctx, sdCount)
        sdCardTextView.text = sdCountLabel

        val sdProgressButton = host.getMove2SdButton()
        // A count of zero disables the button, and any positive count enables it.
        sdProgressButton.isEnabled = sdCount > 0

        host.getDashboardViewModel().onSdApps.clear()

        val ignoredItems = host.getDashboardViewModel().onSdApps
        val ignoredFilteredDef = withContext(
            AppDispatchers.defaultContext,
            { SetFilterSuspendLambda(host, ctx, positiveEntryIdSet as Set<String>, 1).invokeSuspend() }
        )
        val ignoredFiltered = ignoredFilteredDef as List<*>
        ignoredItems.addAll(ignoredFiltered)
        ignoredItems.removeAll(negativeEntryIdSet)

        val internalCount = host.getDashboardViewModel().onSdApps.size
        val internalCardTextView = host.onSdDesc.resolveView(
            host,
            MoveAppsDashboardFragment.VIEW_FIELDS[9]
        ) as TextView
        val internalCountLabel = CommonUtils.formatCountLabel(ctx, internalCount)
        internalCardTextView.text = internalCountLabel

        val internalProgressButton = host.getMove2InternalButton()
        internalProgressButton.isEnabled = internalCount > 0

        val storageViewsDef = withContext(
            AppDispatchers.defaultContext,
            AppTaskCoroutine(host, ctx, internalCount, null, 20) as suspend CoroutineScope.() -> Any?
        )
        // The block's result is cast to Boolean, whatever the variable name suggests.
        val internalSizeBytes = storageViewsDef as Boolean

        val fragmentContainer = host.rootView
        var fragmentVisibility = 0
        // 0 is View.VISIBLE and 8 is View.GONE, so false hides the root view.
        if (!internalSizeBytes) {
            fragmentVisibility = 8
        }
        fragmentContainer.visibility = fragmentVisibility
    }
}
