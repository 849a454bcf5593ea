package unnamed

import android.content.Context

internal class InstalledPackageFilter(
    private val appRepository: AppListViewModel<*>,
    private val context: Context
) {
	suspend fun filter(): List<String> {
		// The cast throws ClassCastException if current() is not a Number.
		val selectedGroupId = (appRepository.repository.dashboardLiveData.current() as Number).toLong()
		val pagingSources = appRepository.groupStore.getGroupApps(selectedGroupId)
		val pkgNames = pagingSources
			.map { it.pkgName }.toSet()
		// With no apps in the group, nothing is fetched.
		if (pkgNames.isEmpty()) {
			return emptyList()
		}
		// The package manager is obtained but not used here
		context.applicationContext.packageManager
		val originalApps = appRepository.appSource.fetchItems(
			context = context,
			pageSize = 0xffff,
			pageIndex = 4,
			compact = true,
			groupFilter = selectedGroupId > 0,
		).filter {
			pkgNames.contains(it)
		}

		// Keeps only apps that have an entry, have extraFlag unset and are removable.
		return originalApps
			.filter { app ->
				val entry = appRepository.appSource.repository.getEntry(app)
				entry != null &&
						!entry.extraFlag &&
						entry.isRemovable()
			}
		
	}
}
