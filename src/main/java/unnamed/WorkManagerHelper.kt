/*
 * Wraps WorkManager calls for cancelling by name, enqueuing plain or unique work, lazy
 * initialization and querying WorkInfo, with a blocking query and a suspending one. Both enqueue
 * paths first pass a name or joined tag string to logWorkName, which starts
 * WorkLauncher.launchHistoryJob in the background without waiting for it. The query helpers turn
 * an empty result and any caught failure into null, and pickBestWorkInfo reduces a list to one
 * entry. Most failures are logged or swallowed instead of being thrown to the caller.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import android.content.Context
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.concurrent.futures.await
import androidx.work.Configuration
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import androidx.work.WorkRequest
import androidx.work.impl.WorkContinuationImpl
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import androidx.work.launchOperation
import java.io.IOException
import java.util.Collections
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch

object WorkManagerHelper {

        @JvmStatic
        fun cancelWorkByName(workManager: WorkManagerImpl, workName: String) {
            try {
                val cancelAction = ScheduleWorkAction(workName, workManager)
                // The serial executor runs its tasks one at a time, in order, with other work
                // queued there. A ClassCastException from this cast is swallowed by the empty
                // catch, along with any other failure.
                val sequentialExecutor = (workManager.workTaskExecutor as WorkManagerTaskExecutor).serialTaskExecutor
                launchOperation(workManager.configuration.tracer, "CancelWorkByName_$workName", sequentialExecutor, cancelAction)
            } catch (e: Throwable) {}
        }

        /**
         * Helper: pick the best WorkInfo from a list (prefer ENQUEUED/BLOCKED over RUNNING)
         */
        fun pickBestWorkInfo(workInfos: List<WorkInfo>?): WorkInfo? {
            if (workInfos.isNullOrEmpty()) return null
            // Example: [RUNNING, BLOCKED, ENQUEUED] gives ENQUEUED, and [RUNNING, BLOCKED] gives
            // BLOCKED. A one-element list returns its only entry whatever its state.
            if (workInfos.size > 1) {
                val enqueued = workInfos.firstOrNull { it.state == WorkInfo.State.ENQUEUED }
                if (enqueued != null) return enqueued
                val blocked = workInfos.firstOrNull { it.state == WorkInfo.State.BLOCKED }
                if (blocked != null) return blocked
                // Otherwise return first (could be RUNNING)
            }
            return workInfos[0]
        }

        @JvmStatic
        fun enqueueWork(workManager: WorkManagerImpl, request: WorkRequest) {
            val tag = request.tags
            try {
                // Tags are joined with no separator, so tags "a" and "b" give "ab", in the set's
                // iteration order. With no tags the result is "", and nothing is logged.
                val tagString = tag.joinToString("")

                val safeTagString = if (tagString?.isNotEmpty() == true) tagString else null

                if (safeTagString != null) {
                    // logWorkName catches only IOException. Any other exception from it reaches
                    // the outer catch, so enqueue is skipped.
                    logWorkName(safeTagString)
                }
                workManager.enqueue(request)
            } catch (e: Throwable) {
                ActivityProvider.log("failed to enqueue work, $tag", e)
            }
        }

        @JvmStatic
        fun getWorkManagerImpl(context: Context): WorkManagerImpl {
            try {
                return WorkManagerImpl.getInstance(context)
            } catch (e: IllegalStateException) {
                // getInstance throws IllegalStateException until WorkManager has been initialized,
                // so this falls back to a default Configuration and then fetches the instance
                // again.
                WorkManagerImpl.initialize(context, Configuration.Builder().build())
                return WorkManagerImpl.getInstance(context)
            }
        }

        /**
         * Synchronously query WorkInfos for this WorkManagerImpl using a five-second timeout.
         */
        @JvmStatic
        fun queryWorkInfos(workManager: WorkManagerImpl, query: WorkQuery): List<WorkInfo>? {
            try {
                // This blocks the calling thread for up to five seconds. A timeout, an interrupt
                // or a failed future all end up in the catch, so the caller cannot tell them apart
                // from an empty result.
                val value = workManager.getWorkInfos(query).get(5, TimeUnit.SECONDS)
                val list = value as List<WorkInfo>

                if (list.isNotEmpty()) return list
            } catch (e: Exception) {
                // swallow and return null
            }
            return null
        }

        /**
         * Enqueues a unique OneTimeWorkRequest under workName with the given policy.
         */
        @JvmStatic
        fun enqueueUniqueWork(
            workManager: WorkManager,
            workName: String,
            existingWorkPolicy: ExistingWorkPolicy,
            workRequest: OneTimeWorkRequest
        ) {
            try {
                logWorkName(workName)
                val requestsList = Collections.singletonList(workRequest)
                // The WorkContinuationImpl is built directly with a single request. A WorkManager
                // that is not a WorkManagerImpl fails the cast, and that failure is logged here.
                val continuation = WorkContinuationImpl(workManager as WorkManagerImpl, workName, existingWorkPolicy, requestsList)
                continuation.enqueue()
            } catch (e: Throwable) {
                ActivityProvider.log("failed to enqueue unique work, $workName", e)
            }
        }

        fun logWorkName(workName: String) {
            try {
                // The job is launched without waiting, so the caller goes on before the history
                // job finishes.
                IoDispatcher.launch(AppDispatchers.defaultContext) { WorkLauncher.launchHistoryJob(workName) }
            } catch (e: IOException) {
                // swallow
            }
        }

        suspend fun findWorkInfoByName(workManager: WorkManagerImpl, workName: String): WorkInfo? {
            val workQuery = WorkQuery.Builder.fromUniqueWorkNames(Collections.singletonList(workName)).let { builder ->
                // Only unfinished work (ENQUEUED, BLOCKED, RUNNING)
                builder.addStates(listOf(
                    WorkInfo.State.ENQUEUED,
                    WorkInfo.State.BLOCKED,
                    WorkInfo.State.RUNNING
                ))
                // Unfinished states only: ENQUEUED, BLOCKED and RUNNING. Finished work under the
                // same name is ignored.
                builder.build()
            }
            val infos = queryWorkInfosSuspend(workManager, workQuery)
            return pickBestWorkInfo(infos)
        }

        suspend fun queryWorkInfosSuspend(workManager: WorkManager, query: WorkQuery): List<WorkInfo>? {
            try {
                val future = workManager.getWorkInfos(query)
                // await suspends instead of blocking a thread, and unlike queryWorkInfos there is
                // no timeout.
                val list = future.await() as List<WorkInfo>
                if (list.isNotEmpty()) return list
            } catch (e: Exception) {
                return null
            }
            return null
        }

        suspend fun findActiveWorkInfoByName(workManager: WorkManagerImpl, workName: String): WorkInfo? {
            // RUNNING is left out, so a name whose only unfinished work is running returns null
            // here, while findWorkInfoByName would return it.
            val states = arrayOf(WorkInfo.State.ENQUEUED, WorkInfo.State.BLOCKED)
            val query = WorkQuery.Builder.fromUniqueWorkNames(Collections.singletonList(workName)).also {
                it.addStates(listOf(*states))
            }.build()

            return pickBestWorkInfo(
                workInfos = queryWorkInfosSuspend(workManager, query)
            )
        }

}
