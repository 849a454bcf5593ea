package unnamed

/**
 * Package names of the apps in the currently selected group.
 */
suspend fun collectGroupPackageNames(owner: AppGroupHost): Set<String> {
    // toSet drops duplicate package names. An empty group yields an empty set.
    return owner.appDao().getAppsInGroup(owner.prefs().selectedGroup.value)
        .map {
            it.pkgName
        }.toSet()
}
