/*
 * Builds the names of removable packages in the currently selected group. The group id from the
 * dashboard view model drives a group lookup, and the resulting package names become a set that
 * filters the fetched items. Each remaining name must then load an entry with extraFlag unset and
 * isRemovable true.
 */
package unnamed

import android.content.Context

internal class InstalledPackageFilter(
    private val appRepository: GroupAppsFragment,
    private val context: Context
) {
	suspend fun filter(): List<String> {
		val selectedGroupId = ((appRepository.dashboardViewModel.value as GroupAppsFragment.DashboardViewModel).dashboardLiveData.value as Number).toLong()
		val pagingSources = PackageGroupViewModel.onGroupSelectedAsync(selectedGroupId, appRepository.getAppsViewModel())
		val pkgNames = pagingSources
			.map { it.pkgName }.toSet()
		// An empty group returns early and skips the fetch and entry loads.
		if (pkgNames.isEmpty()) {
			return emptyList()
		}
		// The package manager is obtained but not used here
		context.applicationContext.packageManager
		val originalApps = (appRepository.getGroupViewModel().fetchItems(
			context,
			0xffff,
			4,
			true,
			selectedGroupId > 0,
		) as Array<String>).filter {
			pkgNames.contains(it)
		}

		// The result keeps the fetchItems order, and a package whose entry cannot be loaded is
		// dropped.
		return originalApps
			.filter { app ->
				val entry = appRepository.getGroupViewModel().repository.getPackageOrLoad(app)
				entry != null &&
						!entry.extraFlag &&
						entry.isRemovable()
			}
		
	}
}
