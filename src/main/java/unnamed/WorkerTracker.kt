package unnamed

import androidx.work.ListenableWorker

/**
 * Records when a coroutine worker starts and finishes, under its name and run id, in the work data
 * where WorkRunRecorder and WorkRecordSaver record the other workers' runs; one write at a time.
 */
object WorkerTracker {
    suspend fun onStart(name: String, worker: ListenableWorker): Any =
        WorkDataKey.accessQueue.execute { WorkTimeUpdater.markStarted(name, worker.id, System.currentTimeMillis()) }

    suspend fun onFinish(name: String, worker: ListenableWorker): Any =
        WorkDataKey.accessQueue.execute { WorkTimeUpdater.markFinished(name, worker.id, System.currentTimeMillis()) }
}
