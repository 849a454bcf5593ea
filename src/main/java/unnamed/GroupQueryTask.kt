package unnamed

import com.lorsaza.gphone.app2sd.group.MyAppsDb
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Reads one app group by its id from the groups database. Gives null when no row has that id.
 */
class GroupQueryTask(private val kind: Int, private val groupId: Long) : suspend (CoroutineScope) -> AppGroup? {

    constructor(kind: Int, groupId: Long, completion: Continuation<*>?) : this(kind, groupId)

    override suspend fun invoke(scope: CoroutineScope): AppGroup? {
        return AppGroupDao(MyAppsDb.getInstance()).getGroup(groupId)
    }
}
