package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import com.lorsaza.gphone.app2sd.root.RootBatchHandleAppsWorker
import com.lorsaza.gphone.app2sd.root.RootFuncWnd
import org.json.JSONObject

/**
 * Coroutine body that splits packages and answers into batches and enqueues one
 * RootBatchHandleAppsWorker request per batch. Label 0 is a fresh start and label 1 is a resume
 * after a batch's extras were saved. Any other label is an invalid resume.
 */
class BatchWorkScheduler(
    val window: RootFuncWnd,
    val workerId: Int,
    val packages: ArrayList<*>,
    val batchSize: Int,
    val answers: ArrayList<*>,
    completion: mf?,
) : iup(2, completion), rt {

    lateinit var savedRequest: OneTimeWorkRequest
    lateinit var savedPackageBatches: List<*>
    var savedStartTime: Long = 0L
    lateinit var savedConstraints: Constraints
    var savedBatchCount: Int = 0
    var label: Int = 0
    lateinit var savedAnswerBatches: List<*>
    var savedBatchIndex: Int = 0

    override fun create(value: Any?, completion: mf?): mf {
        return BatchWorkScheduler(window, workerId, packages, batchSize, answers, completion)
    }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        return (create(scope as cb, completion as mf) as BatchWorkScheduler).invokeSuspend(frd.case_)
    }

    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(result: Any?): Any? {
        val unit = frd.case_
        val wnd = window
        val cmdId = workerId
        val suspended = COROUTINE_SUSPENDED
        val state = label
        if (state != 0 && state != 1) {
            zt.鷩("call to 'resume' before 'invoke' with coroutine")
            return null
        }
        if (state == 0) {
            vp.ص(result)
        }
        try {
            var batchIndex: Int
            val batchCount: Int
            val startTime: Long
            val packageBatches: List<*>
            val answerBatches: List<*>
            val constraints: Constraints
            if (state == 1) {
                // resumed after the extras of the pending request were saved
                batchIndex = savedBatchIndex
                batchCount = savedBatchCount
                startTime = savedStartTime
                val pendingRequest = savedRequest
                answerBatches = savedAnswerBatches
                packageBatches = savedPackageBatches
                constraints = savedConstraints
                vp.ص(result)
                // The request built before suspending is enqueued here, so the loop carries on
                // with the next batch instead of rebuilding this one.
                WorkManagerHelper.enqueueUniqueWork(
                    WorkManagerHelper.getWorkManagerImpl(wnd),
                    "RootBatchHandleAppsWorker",
                    ExistingWorkPolicy.APPEND_OR_REPLACE,
                    pendingRequest,
                )
                batchIndex++
            } else {
                // One timestamp for the whole run, so every batch's extras carry the same _t.
                startTime = System.currentTimeMillis()
                AppCrashHandler.isFeatureEnabled(
                    wnd,
                    "RootBatchHandleAppsWorker($cmdId) schedule work for ${packages.size} apps",
                )
                val reqBuilder = Constraints.Builder()
                reqBuilder.case_ = false
                constraints = reqBuilder.build()
                val chunks = Chunker.chunked(batchSize, packages)
                // Answers are chunked with the same batchSize and read at the package batch index.
                // They must yield at least batchCount chunks, or the lookup throws and the catch
                // below ends scheduling.
                answerBatches = Chunker.chunked(batchSize, answers)
                batchCount = chunks.size
                packageBatches = chunks
                batchIndex = 0
            }

            while (batchIndex < batchCount) {
                // ws is the batch index, so the third batch gets ws 2.
                val pairs = arrayOf(axf("cmd", cmdId), axf("ws", batchIndex))
                val dataBuilder = Data.Builder()
                for (pair in pairs) {
                    dataBuilder.虆(pair.轝, pair.襩 as String)
                }
                val data = dataBuilder.build()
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
                val workId = request.id
                // All loop state goes into fields before the suspending save. A resume re-enters
                // at label 1 and rebuilds its locals only from these fields.
                savedConstraints = constraints
                savedPackageBatches = packageBatches
                savedAnswerBatches = answerBatches
                savedRequest = request
                savedStartTime = startTime
                savedBatchCount = batchCount
                savedBatchIndex = batchIndex
                label = 1
                // Extras are saved under the request id before the request is enqueued, so no
                // batch is queued ahead of its package list. If the save suspends, enqueueing
                // happens on resume.
                if (WorkExtrasStore.instance.save(SaveWorkExtrasTask(workId, stampedExtras, null), this) === suspended) {
                    return suspended
                }
                // One unique work name with APPEND_OR_REPLACE chains each batch behind the
                // previous one, so batches run in order.
                WorkManagerHelper.enqueueUniqueWork(
                    WorkManagerHelper.getWorkManagerImpl(wnd),
                    "RootBatchHandleAppsWorker",
                    ExistingWorkPolicy.APPEND_OR_REPLACE,
                    request,
                )
                batchIndex++
            }
            return unit
        } catch (e: Throwable) {
            // A failure stops the remaining batches from being scheduled. Batches already enqueued
            // stay queued, and the caller still sees a normal completion.
            DebugLog.logDebug("RootBatchHandleAppsWorker($cmdId) schedule err", e)
            return unit
        }
    }
}
