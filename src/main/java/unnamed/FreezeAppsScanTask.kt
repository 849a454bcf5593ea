package unnamed

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The freeze-apps widget's scan: the movable apps of the group and the count to show them
 * against.
 */
class FreezeAppsScanTask(
    private val groupId: Long,
    completion: Continuation<Unit>?,
    private val context: Context,
) : suspend (CoroutineScope) -> Pair<List<String>, Int> {
    override suspend fun invoke(scope: CoroutineScope): Pair<List<String>, Int> =
        loadMovableApps(context, groupId)
}
