package unnamed

import com.lorsaza.gphone.app2sd.group.MyAppsDb
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Writes the result of the group name dialog: without an initial name a new group is created,
 * otherwise the group is renamed.
 */
class RenameGroupJob(
    private val initialName: String?,
    private val name: String,
    private val groupId: Long,
) : suspend (CoroutineScope) -> Any? {

    constructor(initialName: String?, name: String, groupId: Long, completion: Continuation<*>?) : this(initialName, name, groupId)

    override suspend fun invoke(scope: CoroutineScope): Any? {
        val dao = AppGroupDao(MyAppsDb.getInstance())
        if (initialName == null) {
            dao.createGroup(name)
        } else if (name != initialName) {
            val group = dao.getGroup(groupId) ?: return Unit
            dao.updateGroup(AppGroup.copy(group, name, false, 0, 0xC))
        }
        return Unit
    }
}
