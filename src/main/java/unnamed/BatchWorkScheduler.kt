/*
 * Runs as a suspend body that logs the scheduling step, cuts the package and answer lists into
 * chunks with Chunker.chunked and batchSize, then for each chunk builds a one-time work request
 * tagged with the command id and chunk index. It stores that chunk's lists with a shared start
 * time, then appends the request to one unique work chain. Any throwable ends the loop and is only
 * logged.
 */
package unnamed

import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import com.lorsaza.gphone.app2sd.root.RootBatchHandleAppsWorker
import com.lorsaza.gphone.app2sd.root.RootFuncWnd
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

/**
 * Coroutine body that splits packages and answers into batches and enqueues one
 * RootBatchHandleAppsWorker request per batch. Each batch's extras are saved under its request id
 * before the request is enqueued, so no batch is queued ahead of its package list.
 */
class BatchWorkScheduler(
    val window: RootFuncWnd,
    val workerId: Int,
    val packages: ArrayList<*>,
    val batchSize: Int,
    val answers: ArrayList<*>,
    completion: Continuation<*>?,
) : SuspendInvoker {

    /**
     * The scope argument is ignored; run() is started directly on the given continuation, so the
     * caller gets either COROUTINE_SUSPENDED or the finished result.
     */
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        return (suspend { run() }).startCoroutineUninterceptedOrReturn(continuation as Continuation<Any?>)
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun run() {
        val wnd = window
        val cmdId = workerId
        try {
            // Read once before the loop, so every batch's extras carry the same "_t" value.
            val startTime = System.currentTimeMillis()
            AppCrashHandler.isFeatureEnabled(
                wnd,
                "RootBatchHandleAppsWorker($cmdId) schedule work for ${packages.size} apps",
            )
            // One constraints object is shared by every request; a low battery does not hold the
            // work back.
            val constraints = Constraints.Builder().setRequiresBatteryNotLow(false).build()
            val packageBatches = Chunker.chunked(batchSize, packages)
            val answerBatches = Chunker.chunked(batchSize, answers)
            // The loop count comes from the package batches only, and answerBatches is read at the
            // same index, so fewer answer batches than package batches throws inside the loop and
            // lands in the catch.
            val batchCount = packageBatches.size
            var batchIndex = 0
            while (batchIndex < batchCount) {
                // "cmd" plus "ws" (the batch index) let each worker find its own slice among the
                // stored extras.
                val data = Data.Builder()
                    .putInt("cmd", cmdId)
                    .putInt("ws", batchIndex)
                    .build()
                val request: OneTimeWorkRequest =
                    OneTimeWorkRequest.Builder(RootBatchHandleAppsWorker::class.java)
                        .addTag("RootBatchHandleAppsWorker")
                        .setInputData(data)
                        .setConstraints(constraints)
                        .build()
                val extras = JSONObject()
                val batchPackages = packageBatches[batchIndex] as Collection<String>
                AppUtils2.putStringArray(extras, "pkgs", batchPackages.toTypedArray())
                AppUtils2.putStringArray(extras, "ans", (answerBatches[batchIndex] as Collection<String>).toTypedArray())
                val stampedExtras = extras.put("_t", startTime)
                JsonConfigLoadSuspendLambda(request.id, stampedExtras).invokeSuspend()
                // Using one unique name with APPEND_OR_REPLACE chains the batches so they run one
                // after another in loop order.
                WorkManagerHelper.enqueueUniqueWork(
                    WorkManagerHelper.getWorkManagerImpl(wnd),
                    "RootBatchHandleAppsWorker",
                    ExistingWorkPolicy.APPEND_OR_REPLACE,
                    request,
                )
                batchIndex++
            }
        } catch (e: Throwable) {
            // A failure partway through leaves batches enqueued before it in place; later batches
            // are never scheduled.
            ErrorReporter.logError("RootBatchHandleAppsWorker($cmdId) schedule err", e)
        }
    }
}
