package unnamed

object ItemIdCollector {
    suspend fun collect(fragment: ClearCacheFragment): Set<String> {
        val fragVm = fragment.appsViewModel
        // The group id last picked ("lcgi", as CellSelectionListener stores it) is what selectGroup takes.
        val grpIdx = fragment.cacheViewModel.countLiveData.value ?: -1L
        val itemIds = (fragVm.selectGroup(grpIdx) as? List<AppPackage>).orEmpty().map { it.pkgName }
        // Duplicate package names collapse into one.
        return itemIds.toSet()
    }
}
