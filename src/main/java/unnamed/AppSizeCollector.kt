package unnamed

/**
 * Package names of the apps in the currently selected group.
 */
suspend fun collectGroupPackageNames(owner: MoveAppsDashboardFragment): Set<String> {
    // toSet drops duplicate package names. An empty group yields an empty set.
    return PackageGroupViewModel.onGroupSelectedAsync(owner.getDashboardViewModel().timestampLiveData.value as Long, owner.getGroupViewModel())
        .map {
            it.pkgName
        }.toSet()
}
