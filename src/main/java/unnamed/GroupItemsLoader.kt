package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Gives the packages of one group, in the order of the view model's package list. The model's
 * pendingIds hold the package-group links and selectedIds the packages.
 */
class GroupItemsLoader(private val model: PackageGroupViewModel, private val groupId: Long) : suspend (CoroutineScope) -> Any? {

    constructor(model: PackageGroupViewModel, groupId: Long, completion: Continuation<*>?) : this(model, groupId)

    override suspend fun invoke(scope: CoroutineScope): Any? {
        val links: List<*> = model.pendingIds
        val packages: List<*> = model.selectedIds
        val pkgIds = HashSet<Long>()
        for (link in links) {
            if (link is AppPkgGroupKey && link.groupId == groupId) {
                pkgIds.add(link.pkgId)
            }
        }
        val result = ArrayList<AppPackage>()
        for (pkg in packages) {
            if (pkg is AppPackage && pkg.id in pkgIds) {
                result.add(pkg)
            }
        }
        return result
    }
}
