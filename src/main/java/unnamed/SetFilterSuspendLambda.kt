/*
 * Fetches items from the move view model, passing 1 when mode is 0 and 2 otherwise, and returns
 * those contained in names in fetch order.
 */
package unnamed

import android.content.Context

class SetFilterSuspendLambda(private val tracker: MoveAppsDashboardFragment, private val context : Context, private val names : Set<String>, private val mode: Int) {
    suspend fun invokeSuspend(): Any {
        val entries = tracker.getMoveViewModel().fetchItems(context, if (mode == 0) 1 else 2, 4, false, false) as Array<*>
        val filtered = ArrayList<Any?>()
        for (item in entries) {
            // Each item must be a String, or the cast throws.
            if (names.contains(item as String)) {
                filtered.add(item)
            }
        }
        return filtered
    }
}
