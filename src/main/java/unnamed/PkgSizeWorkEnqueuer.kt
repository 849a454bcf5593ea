/*
 * Enqueues one package-size calculation work under the unique name CalcPkgSizeWorker, after
 * cancelling any blocked works with that tag. The package list is handed over through
 * JsonConfigLoadSuspendLambda, keyed by the new work's id, not through WorkManager input data. The
 * APPEND_OR_REPLACE policy appends to a pending or running chain and replaces one that failed or
 * was cancelled.
 */
package unnamed

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkQuery
import com.lorsaza.gphone.app2sd.widget.CalcPkgSizeWorker
import org.json.JSONObject

class PkgSizeWorkEnqueuer(
    private val context: Context,
    private val packages: Set<String>?
) {
    /**
     * The query, cancellations and input store finish in order before the enqueue, so the input
     * already sits under pkgWork.id when the work is queued.
     */
    suspend fun enqueue() {
        val workManager = WorkManagerHelper.getWorkManagerImpl(context)
        val blockedWorks = WorkManagerHelper.queryWorkInfosSuspend(
            workManager,
            WorkQuery.Builder.fromTags(listOf("CalcPkgSizeWorker"))
                .addStates(listOf(WorkInfo.State.BLOCKED))
                .build()
        )
        // Blocked works are cancelled; the new work then covers all packages instead of the given ones
        var hadBlockedWorks = false
        if (!blockedWorks.isNullOrEmpty()) {
            hadBlockedWorks = true
            blockedWorks.forEach { w ->
                try {
                    // A failed cancel is swallowed so the remaining blocked works are still
                    // handled.
                    workManager.cancelWorkById(w.id)
                } catch (ignored: Throwable) {
                }
                // Runs for each blocked work's id, whether or not its cancel succeeded.
                JsonConfigLoadSuspendLambda(w.id).invokeSuspend()
            }
        }

        val pkgWork = OneTimeWorkRequest.Builder(CalcPkgSizeWorker::class.java)
            .addTag("CalcPkgSizeWorker")
            .setConstraints(Constraints.Builder().build())
            .build()
        val input = JSONObject().apply {
            // A null packages set also yields null here.
            AppUtils2.putStringArray(this, "pkgs", if (!hadBlockedWorks) packages?.toTypedArray() else null)
        }
        JsonConfigLoadSuspendLambda(pkgWork.id, input).invokeSuspend()

        WorkManagerHelper.enqueueUniqueWork(
            workManager,
            "CalcPkgSizeWorker",
            ExistingWorkPolicy.APPEND_OR_REPLACE,
            pkgWork
        )
    }
}
