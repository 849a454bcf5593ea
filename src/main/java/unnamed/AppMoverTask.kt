package unnamed

import android.content.Context
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import com.lorsaza.gphone.app2sd.root.RootBatchHandleAppsWorker
import java.util.concurrent.TimeUnit
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import org.json.JSONObject

/**
 * Schedules the root mover (RootBatchHandleAppsWorker command 1) for the given packages, in
 * batches of 10 that run one after another. moveToSd picks the direction; silent leaves the
 * summary notification without the user's sound and vibration settings. The first batch waits
 * delayMillis, so an app just installed has settled before it is moved.
 */
class AppMoverTask(
    private val delayMillis: Long,
    private val context: Context,
    private val packages: ArrayList<*>,
    private val labels: ArrayList<*>,
    private val moveToSd: Boolean,
    private val silent: Boolean,
    completion: Continuation<*>?,
) : SuspendInvoker {

    override fun invoke(scope: Any?, continuation: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        return (suspend { run() }).startCoroutineUninterceptedOrReturn(continuation as Continuation<Any?>)
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun run() {
        try {
            val startTime = System.currentTimeMillis()
            AppCrashHandler.isFeatureEnabled(context, "RootBatchHandleAppsWorker(1) schedule work for ${packages.size} apps")
            val constraints = Constraints.Builder().setRequiresBatteryNotLow(false).build()
            val packageBatches = Chunker.chunked(10, packages)
            val labelBatches = Chunker.chunked(10, labels)
            for (batchIndex in packageBatches.indices) {
                val data = Data.Builder()
                    .putInt("cmd", 1)
                    .putInt("ws", batchIndex)
                    .build()
                val builder = OneTimeWorkRequest.Builder(RootBatchHandleAppsWorker::class.java)
                    .addTag("RootBatchHandleAppsWorker")
                    .setInputData(data)
                    .setConstraints(constraints)
                if (batchIndex == 0 && delayMillis > 0) {
                    builder.setInitialDelay(delayMillis, TimeUnit.MILLISECONDS)
                }
                val request = builder.build()
                val extras = JSONObject()
                AppUtils2.putStringArray(extras, "pkgs", (packageBatches[batchIndex] as Collection<String>).toTypedArray())
                AppUtils2.putStringArray(extras, "ans", (labelBatches[batchIndex] as Collection<String>).toTypedArray())
                extras.put("mvsd", moveToSd)
                extras.put("slt", silent)
                extras.put("_t", startTime)
                // Saved before the request is enqueued, so the worker finds its extras.
                JsonConfigLoadSuspendLambda(request.id, extras).invokeSuspend()
                WorkManagerHelper.enqueueUniqueWork(
                    WorkManagerHelper.getWorkManagerImpl(context),
                    "RootBatchHandleAppsWorker",
                    ExistingWorkPolicy.APPEND_OR_REPLACE,
                    request,
                )
            }
        } catch (e: Throwable) {
            ErrorReporter.logError("RootBatchHandleAppsWorker(1) schedule err", e)
        }
    }
}
