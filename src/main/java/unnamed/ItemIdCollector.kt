package unnamed

object ItemIdCollector {
    suspend fun collect(fragment: ClearCacheFragment): Set<String> {
        val fragVm = fragment.getAppsViewModel()
        // The group index is widened to Long for selectGroup.
        val grpIdx = fragment.getCacheViewModel().topPriorityGrpIndexHolder.current().toLong()
        val itemIds = fragVm.selectGroup(grpIdx).map { it.pkgName }
        // Duplicate package names collapse into one.
        return itemIds.toSet()
    }
}
