package unnamed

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
        upsertGroup(initialName, name, groupId)
        return Unit
    }
}
