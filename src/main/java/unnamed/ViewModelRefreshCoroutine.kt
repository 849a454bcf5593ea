package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

private suspend fun CoroutineScope.refreshViewModel(source: BaseAppListFragment, force: Boolean, refreshUnarchived: Boolean, refreshArchived: Int) {
    // A value of 0 needs an ArchiveAppsFrg and any other value needs an AppListFragment2. A
    // mismatched source throws ClassCastException.
    when (refreshArchived) {
        0 -> {
            source as ArchiveAppsFrg
            val doRefresh = force || refreshUnarchived
            // Groups reload only when the refresh is not forced and no load is in progress. Icons
            // are rebound on the main context either way.
            if (!doRefresh) {
                val viewModel = source.groupViewModel.value as PackageGroupViewModel
                if (!viewModel.isLoading.get()) {
                    viewModel.loadGroups()
                }
            }
            withContext(AppDispatchers.mainImmediateContext) {
                source.bindIcons(doRefresh)
            }
        }
        else -> {
            source as AppListFragment2
            val doRefresh = force || refreshUnarchived
            if (!doRefresh) {
                val viewModel = source.groupViewModel.value as PackageGroupViewModel
                if (!viewModel.isLoading.get()) {
                    viewModel.loadGroups()
                }
            }
            withContext(AppDispatchers.mainImmediateContext) {
                source.bindIcons(doRefresh)
            }
        }
    }
}
