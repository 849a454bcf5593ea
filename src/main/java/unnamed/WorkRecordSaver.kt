package unnamed

import com.lorsaza.gphone.base.work.blBaseWorker
import java.util.UUID

class WorkRecordSaver(private val tag: String, private val worker: blBaseWorker) {

    suspend fun run() {
        val workerId: UUID = worker.param.id
        val currentTime = System.currentTimeMillis()
        // Records this worker's id and the current time in milliseconds under tag.
        DEFAULT_PRIORITY.update(
            WorkTimeUpdater(
                tag, workerId, currentTime, null,
                0
            )
        )
    }
}
