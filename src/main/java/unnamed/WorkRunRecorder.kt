package unnamed

import com.lorsaza.gphone.base.work.blBaseWorker
import kotlinx.coroutines.CoroutineScope

class WorkRunRecorder(
    val taskName: String,
    val worker: blBaseWorker
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val id = worker.params.id
        val now = System.currentTimeMillis()
        val key = WorkDataKey.DEFAULT_PRIORITY
        // Stamps the current time against this worker's run id and task name.
        key.record(WorkTimeUpdater(taskName, id, now, null, 1))
    }
}
