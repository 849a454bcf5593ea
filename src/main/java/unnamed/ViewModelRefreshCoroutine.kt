/*
 * Refreshes an overview page's rows. Unless a refresh is requested, it starts a group load in the
 * page's view model when none is running. It then rebinds the rows on the main dispatcher. The
 * class runs this as a SuspendInvoker, directly in the given continuation.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/**
 * Follows a loading change of an overview page. kind 0 needs an ArchiveAppsFrg and any other kind
 * an AppListFragment2; a mismatched source throws ClassCastException.
 */
class ViewModelRefreshCoroutine(
    private val force: Boolean,
    private val refreshUnarchived: Boolean,
    private val source: Any,
    completion: Continuation<*>?,
    private val kind: Int,
) : SuspendInvoker {
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        return (suspend { run() }).startCoroutineUninterceptedOrReturn(continuation as Continuation<Any?>)
    }

    suspend fun run() {
        // doRefresh is true if either flag is set. For example, force false and refreshUnarchived
        // true skips loadGroups and passes true to bindRows.
        val doRefresh = force || refreshUnarchived
        when (kind) {
            0 -> {
                val frg = source as ArchiveAppsFrg
                if (!doRefresh) {
                    val viewModel = frg.groupViewModel.value as PackageGroupViewModel
                    // The running flag keeps a second loadGroups from starting while one is in
                    // progress.
                    if (!viewModel.running.get()) {
                        viewModel.loadGroups()
                    }
                }
                // Rows are bound on the main dispatcher after any group load has been started
                // above.
                withContext(AppDispatchers.mainImmediateContext) {
                    frg.bindRows(doRefresh)
                }
            }
            else -> {
                val frg = source as AppListFragment2
                if (!doRefresh) {
                    val viewModel = frg.groupViewModel.value as PackageGroupViewModel
                    if (!viewModel.running.get()) {
                        viewModel.loadGroups()
                    }
                }
                // Same steps as kind 0, but on an AppListFragment2.
                withContext(AppDispatchers.mainImmediateContext) {
                    frg.bindRows(doRefresh)
                }
            }
        }
    }
}
