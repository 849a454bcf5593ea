/*
 * Implements five unrelated suspend jobs as one hand-written state machine, picked by kind, with
 * target cast to a different type per kind. The label field records where a job resumes after a
 * suspension, and delayMs carries a per-kind number: a selection value, a cursor time, a delay or
 * a group id. create copies kind, target and delayMs into a new instance, and invoke then runs its
 * first step. Every suspending call sets label before it starts, so a later resume with the result
 * enters the matching branch. An unexpected label throws IllegalStateException.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import com.lorsaza.gphone.app2sd.SizeHistory.ChartView
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class ChartUpdateCoroutine : AbstractLambda, SuspendInvoker {
    /**
     * 0 means not started, 1 means resumed after the first suspension, and 2 is used only by kind
     * 0, after the filter step.
     */
    var label: Int = 0
    val kind: Int
    val delayMs: Long
    val target: Any?

    constructor(delayMs: Long, target: Any?, completion: Continuation<Any?>?, kind: Int) : super(2, completion) {
        this.kind = kind
        this.delayMs = delayMs
        this.target = target
    }

    constructor(target: Any?, delayMs: Long, completion: Continuation<Any?>?, kind: Int) : super(2, completion) {
        this.kind = kind
        this.target = target
        this.delayMs = delayMs
    }

    /**
     * The value argument is unused; each fresh instance starts at label 0, so concurrent runs
     * never share resume state.
     */
    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val completion = completion as Continuation<Any?>
        val source = target
        return when (kind) {
            0 -> ChartUpdateCoroutine(source as PackageGroupViewModel, delayMs, completion, 0)
            1 -> ChartUpdateCoroutine(source as SizeHistoryFragment, delayMs, completion, 1)
            2 -> ChartUpdateCoroutine(delayMs, source as AbstractFieldSet, completion, 2)
            3 -> ChartUpdateCoroutine(source as StorageInfoFragment, delayMs, completion, 3)
            else -> ChartUpdateCoroutine(delayMs, source as BaseDrawerActivity, completion, 4)
        } as Continuation<Unit>
    }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        // The first step always gets a successful Unit result, which the label 0 branches consume
        // through getOrThrow.
        return (create(scope as CoroutineScope, completion as Continuation<*>) as ChartUpdateCoroutine).invokeSuspend(Result.success(Unit))
    }

    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(result: Result<Any?>): Any? {
        val unit = Unit
        val suspended = COROUTINE_SUSPENDED
        val value = delayMs
        val source = target
        when (kind) {
            0 -> {
                val gng = source as PackageGroupViewModel
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        label = 1
                        // If refreshGroups finishes without suspending, control falls through to
                        // the same code a later resume with label 1 reaches.
                        if (suspend { PackageGroupViewModel.refreshGroups(gng) }.startCoroutineUninterceptedOrReturn(this as Continuation<Boolean>) === suspended) return suspended
                    }
                    1 -> result.getOrThrow()
                    2 -> {
                        // Resumed after the filter step, the filter's result becomes this job's
                        // result.
                        return result.getOrThrow()
                    }
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // After groups finishes, -1 and -2 act as sentinels that return the selected or
                // pending ids. Any other value is passed to RequestItemFilter.
                if (value == -1L) {
                    return gng.selectedIds
                }
                if (value == -2L) {
                    return gng.pendingIds
                }
                label = 2
                // The filter runs on the default dispatcher context, and its return value is the
                // job's result unless it suspends.
                val items = suspend { withContext(AppDispatchers.defaultContext, RequestItemFilter(gng, value, null) as suspend CoroutineScope.() -> Any?) }.startCoroutineUninterceptedOrReturn(this as Continuation<Any?>)
                if (items === suspended) return suspended
                return items
            }
            1 -> {
                val fragment = source as SizeHistoryFragment
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // The chart view is only read after runWithRetryDefaults has finished with
                        // 50L and this check.
                        val readyCheck = DispatchingSupplier(3, fragment)
                        label = 1
                        if (suspend { MiscHelpers.runWithRetryDefaults(50L, condition = readyCheck) }.startCoroutineUninterceptedOrReturn(this as Continuation<Unit>) === suspended) return suspended
                    }
                    1 -> result.getOrThrow()
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                val chartView: ChartView = fragment.getChartView()
                // The view start moves by the same amount the cursor has to move; e.g. value 1500,
                // cursorTime 1000 and viewStart 200 give delta 500 and seekTo(700). A zero delta
                // skips the seek.
                val delta = value - chartView.cursorTime
                if (delta != 0L) {
                    chartView.seekTo(chartView.viewStart + delta)
                }
                return unit
            }
            2 -> {
                val reporter = source as AbstractFieldSet
                // Label is read once, so the resume check and the cancellation handling below use
                // the same state.
                val state = label
                if (state != 0 && state != 1) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                if (state == 0) {
                    result.getOrThrow()
                }
                try {
                    if (state == 1) {
                        result.getOrThrow()
                    } else if (value > 0L) {
                        label = 1
                        if (suspend { delay(value) }.startCoroutineUninterceptedOrReturn(this as Continuation<Unit>) === suspended) return suspended
                    }
                    // Cancellation while waiting is swallowed and any other Exception goes to
                    // PendingTask.setException; either way the job returns Unit.
                    reporter.run()
                } catch (e: CancellationException) {
                    // ignore
                } catch (e: Exception) {
                    PendingTask.setException(e)
                }
                return unit
            }
            3 -> {
                val fragment = source as StorageInfoFragment
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // Same as kind 1 but with code 13 for the readiness check.
                        val readyCheck = DispatchingSupplier(13, fragment)
                        label = 1
                        if (suspend { MiscHelpers.runWithRetryDefaults(50L, condition = readyCheck) }.startCoroutineUninterceptedOrReturn(this as Continuation<Unit>) === suspended) return suspended
                    }
                    1 -> result.getOrThrow()
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                val chartView: ChartView = fragment.getChartView()
                val delta = value - chartView.cursorTime
                if (delta != 0L) {
                    chartView.seekTo(chartView.viewStart + delta)
                }
                return unit
            }
            else -> {
                val activity = source as BaseDrawerActivity
                val loaded: Any?
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // A value of -1 opens the view with filter 0 right away and skips the
                        // group lookup.
                        if (value == -1L) {
                            ViewBinder.openShowAppsOfGroups(activity, value, 0)
                            return unit
                        }
                        label = 1
                        // The group is loaded on the IO context; its result comes back either here
                        // or through a resume with label 1.
                        loaded = suspend { withContext(AppDispatchers.ioContext, GroupQueryTask(1, value, null)) }.startCoroutineUninterceptedOrReturn(this as Continuation<AppGroup?>)
                        if (loaded === suspended) return suspended
                    }
                    1 -> {
                        loaded = result.getOrThrow()
                    }
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                val group = loaded as AppGroup?
                if (group != null) {
                    ViewBinder.openShowAppsOfGroups(activity, value, group.filter)
                }
                return unit
            }
        }
    }
}
