package unnamed

import android.content.ComponentName
import android.content.Intent
import com.lorsaza.gphone.app2sd.acs.BgAutoAccessPipWnd
import com.lorsaza.gphone.app2sd.acs.BgBatchTaskerSrvc
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * caseIndex picks one of two bodies. Case 0 runs on a BgBatchTaskerSrvc with a String extra, and
 * case 1 runs on a PermissionRequester with an Intent extra.
 */
internal class PipToastCoroutine(
    private val receiver: Any?,
    private val startId: Int,
    private val flags: Int,
    private val extra: Any?,
    completion: Continuation<Any?>?,
    private val caseIndex: Int
) : SuspendInvoker {

    override fun invoke(scope: Any?, continuation: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        return (suspend { run() }).startCoroutineUninterceptedOrReturn(continuation as Continuation<Any?>)
    }

    suspend fun run() {
        when (caseIndex) {
            0 -> {
                val context = receiver as BgBatchTaskerSrvc
                // The window is started only when the Android 12 check passes, and not when it is
                // already showing.
                if (DeviceCompatUtils.isAndroid12Compatible(context)) {
                    // A hide still pending from the last app would close the window again.
                    TaskQueue2.DEFAULT_INSTANCE.removeCallbacks2(BgAutoAccessPipWnd.placeholder)

                    val name = ComponentName(context, BgAutoAccessPipWnd::class.java)

                    if (AppUtils3.lock.isShowing(context, name)) {
                        AppLogger.log(context, "acs.Toast: request to show, ignored as cur is showing!")
                    } else {
                        AppLogger.log(context, "acs.Toast: request to show")
                        val intent = Intent(context, BgAutoAccessPipWnd::class.java)
                        // This flag is required when starting an activity from a context that is
                        // not an Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        context.startActivity(intent)
                    }
                }
                val title = context.getString(2131886895)
                BgAutoAccessPipWnd.lock.showUpdateRequest(context, startId + 1, flags, title, extra as String)
            }

            else -> {
                // On Oreo or later, onResult runs after an 800 ms delay. On earlier versions it
                // runs at once.
                if (DeviceCompatUtils.isOreoOrLater()) {
                    delay(800L)
                }
                (receiver as PermissionRequester).onResult(startId)
            }
        }
    }
}
