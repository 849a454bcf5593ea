package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import com.lorsaza.gphone.app2sd.SizeHistory.ChartView
import java.util.concurrent.CancellationException

/**
 * One coroutine class runs five separate bodies chosen by kind. target must have the type that
 * kind casts to, or create and invokeSuspend throw ClassCastException.
 */
class ChartUpdateCoroutine : iup, rt {
    var label: Int = 0
    val kind: Int
    val delayMs: Long
    val target: Any?

    constructor(delayMs: Long, target: Any?, completion: mf?, kind: Int) : super(2, completion) {
        this.kind = kind
        this.delayMs = delayMs
        this.target = target
    }

    /**
     * This constructor differs from the one above only in argument order. create uses whichever
     * order each kind was written with.
     */
    constructor(target: Any?, delayMs: Long, completion: mf?, kind: Int) : super(2, completion) {
        this.kind = kind
        this.target = target
        this.delayMs = delayMs
    }

    override fun create(value: Any?, completion: mf?): mf {
        val source = target
        return when (kind) {
            0 -> ChartUpdateCoroutine(source as PackageGroupViewModel, delayMs, completion, 0)
            1 -> ChartUpdateCoroutine(source as SizeHistoryFragment, delayMs, completion, 1)
            2 -> ChartUpdateCoroutine(delayMs, source as EventReporter, completion, 2)
            3 -> ChartUpdateCoroutine(source as StorageInfoFragment, delayMs, completion, 3)
            else -> ChartUpdateCoroutine(delayMs, source as BaseDrawerActivity, completion, 4)
        }
    }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        return (create(scope as cb, completion as mf) as ChartUpdateCoroutine).invokeSuspend(frd.case_)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val unit = frd.case_
        val suspended = COROUTINE_SUSPENDED
        val value = delayMs
        val source = target
        when (kind) {
            0 -> {
                val gng = source as PackageGroupViewModel
                when (label) {
                    0 -> {
                        vp.ص(result)
                        label = 1
                        if (gng.groups(this) === suspended) return suspended
                    }
                    1 -> vp.ص(result)
                    // Label 2 means the items load has finished, and its result is returned
                    // unchanged.
                    2 -> {
                        vp.ص(result)
                        return result
                    }
                    else -> {
                        zt.鷩("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // After groups finishes, -1 and -2 act as sentinels that return the selected or
                // pending ids. Any other value is passed to GroupItemsLoader.
                if (value == -1L) {
                    return gng.selectedIds
                }
                if (value == -2L) {
                    return gng.pendingIds
                }
                label = 2
                val items = da.驖(mu.虆, GroupItemsLoader(gng, value, null), this)
                if (items === suspended) return suspended
                return items
            }
            1 -> {
                val fragment = source as SizeHistoryFragment
                when (label) {
                    0 -> {
                        vp.ص(result)
                        val readyCheck = ViewReadyCheck(3, fragment)
                        label = 1
                        // The chart view is read only after the readiness check passes.
                        if (PollHelper.waitFor(50L, 0L, readyCheck, this, 6) === suspended) return suspended
                    }
                    1 -> vp.ص(result)
                    else -> {
                        zt.鷩("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                val chartView: ChartView = fragment.chartView()
                // Shifts the view by the cursor's distance from value. For example, value 1500,
                // cursor 1000 and viewStart 800 give seekTo(1300). No seek happens when the cursor
                // already sits at value.
                val delta = value - chartView.cursorTime
                if (delta != 0L) {
                    chartView.seekTo(chartView.viewStart + delta)
                }
                return unit
            }
            2 -> {
                val reporter = source as EventReporter
                val state = label
                if (state != 0 && state != 1) {
                    zt.鷩("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                if (state == 0) {
                    vp.ص(result)
                }
                // Cancellation ends the body silently, and the event is not reported. Other
                // exceptions go to PendingTask instead of propagating.
                try {
                    if (state == 1) {
                        vp.ص(result)
                    } else if (value > 0L) {
                        label = 1
                        if (eso.鷾(value, this) === suspended) return suspended
                    }
                    reporter.reportEvent()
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
                        vp.ص(result)
                        val readyCheck = ViewReadyCheck(13, fragment)
                        label = 1
                        if (PollHelper.waitFor(50L, 0L, readyCheck, this, 6) === suspended) return suspended
                    }
                    1 -> vp.ص(result)
                    else -> {
                        zt.鷩("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                val chartView: ChartView = fragment.chartView()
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
                        vp.ص(result)
                        // -1 binds with a count of 0 and skips the query.
                        if (value == -1L) {
                            GroupHelper.bind(activity, value, 0)
                            return unit
                        }
                        label = 1
                        loaded = da.驖(mu.髍, GroupQueryTask(1, value, null), this)
                        if (loaded === suspended) return suspended
                    }
                    1 -> {
                        vp.ص(result)
                        loaded = result
                    }
                    else -> {
                        zt.鷩("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // A null group leaves the binding untouched.
                val group = loaded as AppGroup?
                if (group != null) {
                    GroupHelper.bind(activity, value, group.appCount)
                }
                return unit
            }
        }
    }
}
