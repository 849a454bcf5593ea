package unnamed

import androidx.work.ListenableWorker
import java.util.UUID

class WorkerResultSuspendLambda(private val action: SuspendInvoker, private val workId: UUID) {
    suspend fun invokeSuspend(): ListenableWorker.Result {
        try {
            val input = ReviewPrefsReader.loadJsonForId(workId)
            return action.invoke(input) as ListenableWorker.Result
        } finally {
            // The stored entry for this id is removed even when loading or the action throws.
            WorkDataKey.WORK_DATA_KEY.write(PreferenceKeyRemover(workId, null))
        }
    }
}
