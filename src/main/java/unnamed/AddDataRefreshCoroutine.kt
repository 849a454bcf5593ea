/*
 * Schedules one delayed run of SizeHistoryUpdateWorker under a single tag and unique name. Before
 * enqueueing, it queries for work with that tag that is still waiting. If any exists, it cancels
 * everything carrying the tag, so a repeated call restarts the delay instead of stacking extra
 * runs. Every failure ends the call quietly.
 */
package unnamed

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkQuery
import com.lorsaza.gphone.app2sd.group.SizeHistoryUpdateWorker
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.TimeUnit

class AddDataRefreshCoroutine(
    private val delayMillis: Long,
    private val context: Context
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val builder = Constraints.Builder()
            // Charging is not required, so the initial delay alone decides when the run becomes
            // eligible.
            builder.setRequiresCharging(false)
            val constraints = builder.build()
            val oneTimeWorkRequestBuild = OneTimeWorkRequest.Builder(SizeHistoryUpdateWorker::class.java)
                .addTag("AddDataWhenRefreshWorker")
                .setConstraints(constraints)
                .setInitialDelay(delayMillis, TimeUnit.MILLISECONDS)
                .build()
            val workManagerImpl = WorkManagerHelper.getWorkManagerImpl(context)
            val queryBuilder = WorkQuery.Builder.fromTags(listOf("AddDataWhenRefreshWorker"))
            // Only waiting states are matched, so the cancel below runs only when at least one
            // queued or blocked request exists.
            queryBuilder.addStates(listOf(WorkInfo.State.ENQUEUED, WorkInfo.State.BLOCKED))
            val workInfos = WorkManagerHelper.queryWorkInfosSuspend(workManagerImpl, queryBuilder.build())
            // Drop runs still waiting before queueing the new one
            if (!workInfos.isNullOrEmpty()) {
                try {
                    workManagerImpl.cancelAllWorkByTag("AddDataWhenRefreshWorker")
                } catch (th: Throwable) {
                }
            }
            // APPEND_OR_REPLACE chains the new request after an unfinished run of this name, or
            // starts a fresh chain if the earlier one was cancelled or failed.
            WorkManagerHelper.enqueueUniqueWork(workManagerImpl, "AddDataWhenRefreshWorker", ExistingWorkPolicy.APPEND_OR_REPLACE, oneTimeWorkRequestBuild)
        } catch (th2: Throwable) {
        }
    }
}
