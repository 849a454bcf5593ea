package unnamed

import android.content.ComponentName
import android.content.Intent
import com.lorsaza.gphone.app2sd.acs.BgAutoAccessPipWnd
import com.lorsaza.gphone.app2sd.acs.BgBatchTaskerSrvc
import kotlin.coroutines.Continuation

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
) : AbstractLambda(2, completion), Function2<Any?, Any?, Any?> {
    private var label = 0

    /**
     * The receiver and extra are cast to the types for caseIndex, so a mismatched receiver throws
     * ClassCastException.
     */
    override fun create(value: Any?, completion: Continuation<Any?>?): Continuation<Any?> {
        return when (caseIndex) {
            0 -> {
                PipToastCoroutine(
                    receiver as BgBatchTaskerSrvc, startId, flags,
                    extra as String, completion, 0
                )
            }

            else -> {
                PipToastCoroutine(
                    receiver as PermissionRequester, startId, flags,
                    extra as Intent, completion, 1
                )
            }
        }
    }

    public override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as CoroutineScope, p2 as Continuation<Any?>) as PipToastCoroutine).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any): Any? {
        return when (caseIndex) {
            0 -> {
                val context = receiver as BgBatchTaskerSrvc
                val COROUTINE_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        Assertions.unused(result)
                        val rs = BgAutoAccessPipWnd.Companion
                        // The window is started only when the Android 12 check passes, and not
                        // when it is already showing.
                        if (CoroutineLauncher.isAndroid12Compatible(context)) {
                            ActionRegistry.dispatch(BgAutoAccessPipWnd.ACTION_KEY)

                            val name = ComponentName(context, BgAutoAccessPipWnd::class.java)

                            if (AppUtils3.isShowing(context, name)) {
                                AppCrashHandler.logDebug(context, "acs.Toast: request to show, ignored as cur is showing!")
                            } else {
                                AppCrashHandler.logDebug(context, "acs.Toast: request to show")
                                val intent = Intent(context, BgAutoAccessPipWnd::class.java)
                                // This flag is required when starting an activity from a context
                                // that is not an Activity.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                context.startActivity(intent)
                            }
                        }
                        val title = context.getString(2131886895)
                        // The label is set before the suspending call, so a resume lands in branch
                        // 1 and finishes.
                        this.label = 1
                        return rs.showUpdateRequest(
                            context, startId + 1,
                            flags, title, extra as String,
                            this
                        )
                            .let {
                                if (it === COROUTINE_SUSPENDED) return@let it else Unit
                            }
                    }
                    1 -> Assertions.unused(result)
                    else -> {
                        ArgsCheck.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                Unit
            }

            else -> { if (label == 0) {
                Assertions.unused(result)
                // On Oreo or later, onResult runs after an 800 ms delay. On earlier versions it
                // runs at once.
                if (DeviceFeatures.isOreoOrLater()) {
                    label = 1
                    if (delay(800L, this) == CoroutineSingletons.COROUTINE_SUSPENDED) {
                        return CoroutineSingletons.COROUTINE_SUSPENDED
                    }
                }
            } else if (label == 1) {
                Assertions.unused(result)
            } else {
                ArgsCheck.fail("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            (receiver as PermissionRequester).onResult(startId)
            return Unit
            }
        }
    }
}
