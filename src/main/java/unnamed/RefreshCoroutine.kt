/*
 * Kind 0 runs UsageStatsRefresher inside groupsCache.runExclusive; any other kind updates the
 * fragment's ignored-apps section.
 */
package unnamed

class RefreshCoroutine(val target: ClearCacheFragment, val kind: Int) {
    suspend fun run() {
        if (kind == 0) {
            target.groupsCache.runExclusive { (UsageStatsRefresher(target, null) as suspend () -> Any?)() }
            return
        }
        target.updateIgnoredAppsSection()
    }
}
