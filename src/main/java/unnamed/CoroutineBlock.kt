/*
 * Runs 22 small suspendable jobs of the app through one resumable class. The value passed at
 * construction holds a job's subject, and the integer variant picks which body invokeSuspend runs.
 * invoke builds a fresh block through create, which carries over the variant and subject, and for
 * variants 8, 14 and 16 the state as well, then starts that block with a Unit result. A body that
 * can suspend stores its next resume label in state before it calls a suspend function with the
 * block itself as continuation. If the call returns the suspended marker, the body returns that
 * marker, and the later resume enters invokeSuspend again and skips past the finished steps by
 * label. The jobs range from loading groups, refreshing the dashboard and updating widgets to
 * short fixed delays.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import androidx.collection.MutableLongObjectMap
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelLazy
import com.lorsaza.gphone.app2sd.SizeHistory.AppSizeHistoryWnd
import com.lorsaza.gphone.app2sd.acs.BgBatchTaskerWnd
import com.lorsaza.gphone.app2sd.dash.DashboardWnd
import com.lorsaza.gphone.app2sd.group.MyAppsDb
import com.lorsaza.gphone.app2sd.group.ui.EditAppsOfGroupsWnd
import com.lorsaza.gphone.app2sd.group.ui.ShowAppsOfGroupsWnd
import com.lorsaza.gphone.app2sd.widget.ClearCache.WidgetClearCacheProvider
import com.lorsaza.gphone.app2sd.widget.FindApps.FindAppsFrg
import com.lorsaza.gphone.app2sd.widget.FindApps.WidgetFindAppsConfWnd
import com.lorsaza.gphone.app2sd.widget.FindApps.WidgetFindAppsProvider
import com.lorsaza.gphone.app2sd.widget.circle.WidgetCircleProvider
import com.lorsaza.gphone.app2sd.wnd.ClosingFragment
import com.lorsaza.gphone.app2sd.wnd.PrefWnd
import java.util.ArrayList
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CoroutineScope as CoroutineScopeHandle
import kotlin.coroutines.CoroutineContext as DispatcherRef

// Other names of the app's classes.
private typealias GroupItem = AppGroup
/**
 * Used by variant 12: the store's lazyHelper has this type, and its runExclusive receives the
 * dashboard reload block.
 */
private typealias SerialLock = AppGroupHost
private typealias AppEnvHolder = AppHolder
private typealias TaskBlock = AppTaskCoroutine
private typealias AppEnv = BaseApplication2
private typealias TrackedJob = CollectFlow
private typealias CoroutineBuilders = CoroutineLauncher
private typealias StateLiveData = DistinctLiveData
private typealias AppGroupsModel = GroupViewModel2
private typealias LockedStore = MoveAppsDashboardFragment
/**
 * Variant 0 runs this block on the io dispatcher and casts its result to MyAppsDb.
 */
private typealias DbLoadBlock = MultiStepSuspendLambda
/**
 * Variant 2 wraps this subject in a TaskRunnerBlock before handing it to runDefault.
 */
private typealias TaskSource = PackageSizeCache
/**
 * Variant 0 sorts the loaded groups with this comparator built with argument 2.
 */
private typealias GroupComparator = SortComparator
private typealias FindAppsSettings = WidgetConfig
/**
 * Variant 16 builds this from the options Bundle and reads its min and max width and height.
 */
private typealias WidgetSizeOptions = WidgetSize

// The value types of the variants that have no creator in the app.
private typealias FlowSource = Flow<Any?>
/**
 * Variant 11 drains a flow of this type and does nothing with its values.
 */
private typealias EventFlow = Flow<Any?>
private typealias DelayTarget = Any
/**
 * Variant 20 runs a request of this type on Dispatchers.Default.
 */
private typealias PreviewRequest = suspend () -> Unit

// Variant 12's block: the dashboard lists' reload (RefreshItemsTask), run under the fragment's lock.
@Suppress("UNUSED_PARAMETER")
private fun StoreBlock(store: LockedStore, completion: Continuation<*>?): suspend (CoroutineScope) -> Any? =
    { RefreshItemsTask(store).run() }

// Starts a suspend call with this block as its continuation: the call's result, or the suspended
// marker, after which the block is resumed with the result.
@Suppress("UNCHECKED_CAST")
private fun <T> CoroutineBlock.runSuspend(call: suspend () -> T): Any? =
    call.startCoroutineUninterceptedOrReturn(this as Continuation<T>)

// Several suspend blocks merged into one class: [variant] picks the body and [state] is the
// resume label (variants 8, 14 and 16 use it to carry an index or a widget id instead).
class CoroutineBlock : AbstractLambda, Function2<Any?, Any?, Any?> {
    // Fixed at construction, and create passes it on unchanged, so every copy runs the same body.
    // The arity constructor always sets 21, which falls to the else body.
    val variant: Int
    // Starts at 0 for a suspending body and is set to the next step's label just before each
    // suspend call. The resume then continues after that call. Variants 8, 14 and 16 never suspend
    // and read it once as plain data.
    var state: Int = 0
    // The subject of the body, cast to the variant's type both in create and in invokeSuspend. The
    // else body also parks the app object here across its 500 ms delay and clears it again before
    // its last step.
    var value: Any? = null

    // Keeps state as given, unlike the other constructors. This lets create's copy for variants 8,
    // 14 and 16 start with the index or widget id rather than label 0.
    constructor(state: Int, variant: Int, completion: Continuation<*>?, value: Any?) : super(2, completion) {
        this.variant = variant
        this.state = state
        this.value = value
    }

    // Used for the default body: arity comes from the caller, value stays null and state stays 0
    // until the else body fills them on its first step.
    constructor(arity: Int, completion: Continuation<*>?) : super(arity, completion) {
        this.variant = 21
    }

    // Used for every variant whose state must start at 0. Arity is fixed at 2, matching invoke's
    // scope and continuation arguments.
    constructor(value: Any?, completion: Continuation<*>?, variant: Int) : super(2, completion) {
        this.variant = variant
        this.value = value
    }

    // Makes a new block for one run and ignores input. Casting the subject here means a value of
    // the wrong type fails with a ClassCastException at start rather than in mid-body. For
    // example, a variant 8 block with state 3 yields a new variant 8 block with state 3 and the
    // same window. Any variant above 20 goes to the arity constructor and becomes 21.
    override fun create(input: Any?, completion: Continuation<*>): Continuation<Unit> {
        return when (variant) {
            0 -> CoroutineBlock(value as AppGroupsModel, completion, 0)
            1 -> CoroutineBlock(value as Drawable, completion, 1)
            2 -> CoroutineBlock(value as TaskSource, completion, 2)
            3 -> CoroutineBlock(value as ClosingFragment, completion, 3)
            4 -> CoroutineBlock(value as AppSizeHistoryWnd, completion, 4)
            5 -> CoroutineBlock(value as BgBatchTaskerWnd, completion, 5)
            6 -> CoroutineBlock(value as LiveData<*>, completion, 6)
            7 -> CoroutineBlock(value as DashboardWnd, completion, 7)
            8 -> CoroutineBlock(state, 8, completion, value as EditAppsOfGroupsWnd)
            9 -> CoroutineBlock(value as FindAppsFrg, completion, 9)
            10 -> CoroutineBlock(value as FilterListener, completion, 10)
            11 -> CoroutineBlock(value as EventFlow, completion, 11)
            12 -> CoroutineBlock(value as LockedStore, completion, 12)
            13 -> CoroutineBlock(value as WidgetHost, completion, 13)
            14 -> CoroutineBlock(state, 14, completion, value as ShowAppsOfGroupsWnd)
            15 -> CoroutineBlock(value as WidgetFindAppsConfWnd, completion, 15)
            16 -> CoroutineBlock(state, 16, completion, value as Bundle)
            17 -> CoroutineBlock(value as DelayTarget, completion, 17)
            18 -> CoroutineBlock(value as (Continuation<Any?>) -> Any?, completion, 18)
            19 -> CoroutineBlock(value as TrackedJob, completion, 19)
            20 -> CoroutineBlock(value as PreviewRequest, completion, 20)
            else -> CoroutineBlock(2, completion)
        }
    }

    // Two-argument entry point. p1 must be a coroutine scope and p2 a continuation, or the casts
    // throw. The body always runs on a fresh block from create, never on this one, so this block
    // can be started again. Most variants return the first step's result, which may be the
    // suspended marker. Variants 8, 14 and 16 return Unit whatever their body gives.
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val unit = UnitValue.INSTANCE
        val scope = p1 as CoroutineScopeHandle
        val completion = p2 as Continuation<*>
        return when (variant) {
            8, 14, 16 -> {
                (create(scope, completion) as CoroutineBlock).invokeSuspend(unit)
                unit
            }
            else -> (create(scope, completion) as CoroutineBlock).invokeSuspend(unit)
        }
    }

    // getOrThrow means a failed resume throws its exception here, before any body looks at the
    // label.
    override fun invokeSuspend(result: Result<Any?>): Any? = invokeSuspend(result.getOrThrow())

    @JvmName("invokeBody")
    fun invokeSuspend(result: Any?): Any? {
        when (variant) {
            // Loads all groups from the database on the io dispatcher, sorts them, rebuilds the
            // id-keyed cache, and posts the sorted list. It finishes with true rather than Unit.
            0 -> {
                val model = value as AppGroupsModel
                val suspended = CoroutineState.COROUTINE_SUSPENDED
                var outcome = result
                when (state) {
                    0 -> {
                        ResultUtils.unwrapFailure(outcome)
                        state = 1
                        // When this call suspends, the database handle arrives later as result at
                        // label 1. The code after the when then uses outcome in both cases.
                        outcome = CoroutineBuilders.withContext(AppDispatchers.io, DbLoadBlock(2, null, 0), this)
                        if (outcome === suspended) {
                            return suspended
                        }
                    }
                    1 -> ResultUtils.unwrapFailure(outcome)
                    else -> {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // The ArrayList copy is what gets sorted, so the DAO's returned collection is left
                // as it is.
                val collection = (outcome as MyAppsDb).getGroupDao().getAllGroups() as Collection<*>
                val list = ArrayList(collection)
                list.sortWith(GroupComparator(2) as Comparator<Any?>)
                // Clearing before refilling means a group that is gone from the database also
                // leaves the cache. Two items with the same groupId leave the later one, in sorted
                // order, in the map.
                val map: MutableLongObjectMap<Any> = model.groupCache
                map.clear()
                for (element in list) {
                    val item = element as GroupItem
                    map.set(item.groupId, item)
                }
                // postValue may be called from any thread, and observers receive the list on the
                // main thread.
                model.groupsLiveData.postValue(list)
                return true
            }
            // Converts the drawable to a bitmap and returns whatever drawableToBitmap returns,
            // with no check of its own. A suspended marker passes straight back, and the bitmap
            // then arrives on resume at label 1 and is returned as is.
            1 -> {
                val suspended = CoroutineState.COROUTINE_SUSPENDED
                var outcome = result
                when (state) {
                    0 -> {
                        ResultUtils.unwrapFailure(outcome)
                        val drawable = value as Drawable
                        state = 1
                        outcome = TypedHandler.drawableToBitmap(drawable, 16, this)
                    }
                    1 -> ResultUtils.unwrapFailure(outcome)
                    else -> {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                }
                return outcome
            }
            // Hands a TaskRunnerBlock over the subject to runDefault and ends with Unit. The
            // runner's own result is not used.
            2 -> {
                val suspended = CoroutineState.COROUTINE_SUSPENDED
                when (state) {
                    0 -> {
                        ResultUtils.unwrapFailure(result)
                        val source = value as TaskSource
                        val runner = TaskRunnerBlock(source, 1)
                        state = 1
                        if (SuspendUtils.runDefault(runner, this, 7) === suspended) {
                            return suspended
                        }
                    }
                    1 -> ResultUtils.unwrapFailure(result)
                    else -> {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return UnitValue.INSTANCE
            }
            // Waits 100 ms, then finishes the fragment's host activity. When hostActivity returns
            // null, nothing is finished and the body still ends with Unit.
            3 -> {
                val suspended = CoroutineState.COROUTINE_SUSPENDED
                when (state) {
                    0 -> {
                        ResultUtils.unwrapFailure(result)
                        state = 1
                        if (runSuspend { delay(100L) } === suspended) {
                            return suspended
                        }
                    }
                    1 -> ResultUtils.unwrapFailure(result)
                    else -> {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                val activity: Activity? = (value as ClosingFragment).hostActivity()
                activity?.finish()
                return UnitValue.INSTANCE
            }
            // Applies the size history window's theme as one suspend step and then completes.
            4 -> {
                val suspended = CoroutineState.COROUTINE_SUSPENDED
                when (state) {
                    0 -> {
                        ResultUtils.unwrapFailure(result)
                        val wnd = value as AppSizeHistoryWnd
                        state = 1
                        if (runSuspend { AppSizeHistoryWnd.applyTheme(wnd) } === suspended) {
                            return suspended
                        }
                    }
                    1 -> ResultUtils.unwrapFailure(result)
                    else -> {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return UnitValue.INSTANCE
            }
            5 -> {
                val suspended = CoroutineState.COROUTINE_SUSPENDED
                when (state) {
                    0 -> {
                        ResultUtils.unwrapFailure(result)
                        val wnd = value as BgBatchTaskerWnd
                        // The intent is read before the call, so handleIntent gets the intent the
                        // window held when the block started.
                        val intent: Intent = wnd.intent
                        state = 1
                        if (runSuspend { BgBatchTaskerWnd.handleIntent(wnd, intent, true) } === suspended) {
                            return suspended
                        }
                    }
                    1 -> ResultUtils.unwrapFailure(result)
                    else -> {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return UnitValue.INSTANCE
            }
            // Completes at once when the data already holds false. Otherwise it suspends on a
            // cancellable waiter that an observer on the data is given.
            6 -> {
                @Suppress("UNCHECKED_CAST")
                val data = value as LiveData<Boolean?>
                val suspended = CoroutineState.COROUTINE_SUSPENDED
                when (state) {
                    0 -> {
                        ResultUtils.unwrapFailure(result)
                        // Waits until the live data holds false
                        if (!ObjectUtils.areEqual(data.value, false)) {
                            state = 1
                            // The intercepted continuation makes the eventual resume go through
                            // the coroutine's dispatcher rather than running inline on the
                            // caller's thread.
                            val waiter = CancellableWaiter(1, ResultUtils.intercepted(this))
                            waiter.setupCancellation()
                            val observer = LiveDataBoolObserver(data, waiter)
                            // The cancel handler gets the same data and observer that
                            // observeForever registers next.
                            waiter.onCancel(DispatchLambda(0, data, observer))
                            data.observeForever(observer)
                            // awaitResult returns the suspended marker until the waiter has been
                            // resumed. If the waiter was already resumed, the body goes straight
                            // on to Unit.
                            if (waiter.awaitResult() === suspended) {
                                return suspended
                            }
                        }
                    }
                    1 -> ResultUtils.unwrapFailure(result)
                    else -> {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return UnitValue.INSTANCE
            }
            // Refreshes the dashboard in steps that each wait for the one before: stats work on
            // the compute dispatcher, a reload of the groups model with a wait on the stats
            // result, a wait on the size model's updating data, and a wait on the groups model's
            // busy data. It then refreshes the panels, may start a size history job, and clears
            // the spinner.
            7 -> {
                val unit = UnitValue.INSTANCE
                val wnd = value as DashboardWnd
                val groupsLazy: ViewModelLazy<*> = wnd.appViewModel
                val dashLazy: ViewModelLazy<*> = wnd.statsViewModel
                val suspended = CoroutineState.COROUTINE_SUSPENDED
                val resumeState = state
                // Labels run from 0 to 4. Each later step tests resumeState with <=, so a resume
                // at label n skips the earlier steps and runs every step after the one that
                // suspended. For example, a resume at 2 means liveResult is loaded, so it goes on
                // to wait on the size model's data.
                if (resumeState < 0 || resumeState > 4) {
                    Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                ResultUtils.unwrapFailure(result)
                if (resumeState == 0) {
                    // The spinner is shown only when swipe refresh is enabled, and the same test
                    // guards hiding it at the end.
                    if (wnd.getSwipeRefresh2().isEnabled) {
                        wnd.getSwipeRefresh2().isRefreshing = true
                    }
                    val dashModel = dashLazy.value as PackageGroupViewModel
                    state = 1
                    val outcome = CoroutineBuilders.withContext(AppDispatchers.compute, TaskBlock(dashModel, null, 5), this)
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                // Label 1 resumes here after the compute step, and the reload is started only
                // after that step has finished.
                if (resumeState <= 1) {
                    (groupsLazy.value as RefreshCoordinator).reload()
                    val data: MutableLiveData<*> = (dashLazy.value as PackageGroupViewModel).liveResult
                    state = 2
                    if (ExtUtils.awaitLoaded(data, this) === suspended) {
                        return suspended
                    }
                }
                if (resumeState <= 2) {
                    val filterLoaded: StateLiveData = (wnd.sizeViewModel.value as StatusReceiver).updatingFlow
                    state = 3
                    if (ExtUtils.awaitLoaded(filterLoaded, this) === suspended) {
                        return suspended
                    }
                }
                if (resumeState <= 3) {
                    val data: MutableLiveData<*> = (groupsLazy.value as RefreshCoordinator).busy
                    state = 4
                    if (ExtUtils.awaitLoaded(data, this) === suspended) {
                        return suspended
                    }
                }
                // The task is launched only if the dialog fragment has a view, so nothing starts
                // for a fragment whose view does not exist.
                val fragment: Fragment = wnd.secondaryFragment.dialogFragment
                val view: View? = fragment.view
                if (view != null) {
                    LifecycleLaunches.launchResumed(fragment, TaskBlock(fragment, view, null, 25))
                }
                val panel = wnd.mainFragment
                // updateMemory runs only while the main panel has a view.
                if (panel.view != null) {
                    panel.updateMemory()
                }
                // The size history job starts only on Android 10 or later and only when the
                // size_hist_enable preference is on, which is true by default. It runs in AppScope
                // on the background dispatcher, and the dashboard does not wait for it.
                if (DeviceCompatUtils.isAndroid10OrLater()) {
                    val scope = AppScope.INSTANCE
                    if (DeviceCompatUtils.isAndroid10OrLater()) {
                        if (PrefUtils.getPrefs(wnd).getBoolean("size_hist_enable", true)) {
                            CoroutineBuilders.launch(scope, AppDispatchers.background, 0, AddDataRefreshCoroutine(0L, wnd) as Function2<Any?, Any?, Any?>, 2)
                        }
                    }
                }
                if (wnd.getSwipeRefresh2().isEnabled) {
                    wnd.getSwipeRefresh2().isRefreshing = false
                }
                return unit
            }
            // Runs without suspending, and state holds the filter index. A negative value leaves
            // the stored index unchanged: for example, state 2 stores 2, while state -1 stores
            // nothing.
            8 -> {
                ResultUtils.unwrapFailure(result)
                val index = state
                if (index >= 0) {
                    (value as EditAppsOfGroupsWnd).groupAdapter
                    CacheSettings.setFilterIndex(index)
                }
                return UnitValue.INSTANCE
            }
            // Fills the adapter with the name of every group in the view model's current db data,
            // or with nothing if that data is null. It then calls loadGroupSelection and completes
            // when that call returns.
            9 -> {
                val unit = UnitValue.INSTANCE
                val suspended = CoroutineState.COROUTINE_SUSPENDED
                when (state) {
                    0 -> {
                        ResultUtils.unwrapFailure(result)
                        val frg = value as FindAppsFrg
                        state = 1
                        @Suppress("UNCHECKED_CAST")
                        val adapter = frg.adapter as ArrayAdapter<Any?>
                        // The adapter is cleared first, so repeated runs do not pile up duplicate
                        // names.
                        adapter.clear()
                        val list = frg.viewModel.dbLiveData.value as List<*>?
                        val items: List<*> = list ?: emptyList<Any?>()
                        for (item in items) {
                            adapter.add((item as GroupItem).name)
                        }
                        adapter.notifyDataSetChanged()
                        val outcome = runSuspend { frg.loadGroupSelection() }
                        if (outcome === suspended) {
                            return suspended
                        }
                    }
                    1 -> ResultUtils.unwrapFailure(result)
                    else -> {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return unit
            }
            // Collects the shared filter flow through a ForwardingCollector wrapped around one
            // built for the listener. Because collect returns only when the flow completes, the
            // block stays suspended for as long as the flow keeps running.
            10 -> {
                val unit = UnitValue.INSTANCE
                val suspended = CoroutineState.COROUTINE_SUSPENDED
                when (state) {
                    0 -> {
                        ResultUtils.unwrapFailure(result)
                        val flow: FlowSource = FilterStore.shared.filterFlow()
                        val collector = ForwardingCollector(1, value as FilterListener)
                        state = 1
                        val outcome = runSuspend { flow.collect(ForwardingCollector(0, collector)) }
                        if (outcome === suspended) {
                            return suspended
                        }
                    }
                    1 -> ResultUtils.unwrapFailure(result)
                    else -> {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return unit
            }
            // Drains the subject flow through NoOpCollector.INSTANCE and completes with Unit once
            // the flow completes.
            11 -> {
                val unit = UnitValue.INSTANCE
                val suspended = CoroutineState.COROUTINE_SUSPENDED
                when (state) {
                    0 -> {
                        ResultUtils.unwrapFailure(result)
                        val flow = value as EventFlow
                        state = 1
                        val outcome = runSuspend { flow.collect(NoOpCollector.INSTANCE) }
                        if (outcome === suspended) {
                            return suspended
                        }
                    }
                    1 -> ResultUtils.unwrapFailure(result)
                    else -> {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return unit
            }
            // Passes the store's reload block to runExclusive on the store's lazyHelper and
            // completes with Unit when that call returns.
            12 -> {
                val suspended = CoroutineState.COROUTINE_SUSPENDED
                when (state) {
                    0 -> {
                        ResultUtils.unwrapFailure(result)
                        val store = value as LockedStore
                        val lock: SerialLock = store.lazyHelper
                        val block = StoreBlock(store, null)
                        state = 1
                        if (runSuspend { lock.runExclusive(block) } === suspended) {
                            return suspended
                        }
                    }
                    1 -> ResultUtils.unwrapFailure(result)
                    else -> {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return UnitValue.INSTANCE
            }
            // Labels run from 0 to 2. The body first retries an action on the app object. If the
            // app is not background restricted, it then updates the widgets at once. Otherwise it
            // runs WidgetBlock on the io dispatcher and updates the widgets only when that block
            // returns false.
            13 -> {
                val unit = UnitValue.INSTANCE
                val host = value as WidgetHost
                val suspended = CoroutineState.COROUTINE_SUSPENDED
                val resumeState = state
                var outcome = result
                if (resumeState < 0 || resumeState > 2) {
                    Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                ResultUtils.unwrapFailure(outcome)
                // Label 1 resumes after the retry and still makes the restriction check. Label 2
                // skips directly to testing the io block's result.
                if (resumeState <= 1) {
                    if (resumeState == 0) {
                        val appEnv = AppEnvHolder.get()
                        val action = DispatchingSupplier(26, appEnv)
                        state = 1
                        // Retries with a 200 ms initial and 3000 ms maximum delay
                        if (SuspendUtils.retryDefault(200L, 3000L, action, this, 4) === suspended) {
                            return suspended
                        }
                    }
                    if (!DeviceCompatUtils.isBackgroundRestricted(host.requireContext())) {
                        // The provider is the clear-cache one when isFeatureEnabled is true and
                        // the boolean resource is set, and the circle one otherwise.
                        ExtUtils.updateWidgets(host,
                                if (AppHolder.get().isFeatureEnabled() && host.resources.getBoolean(2131034127))
                                    WidgetClearCacheProvider::class.java else WidgetCircleProvider::class.java)
                        return unit
                    }
                    val dispatcher: DispatcherRef = AppDispatchers.io
                    val block = WidgetBlock(host, null, 12)
                    state = 2
                    outcome = CoroutineBuilders.withContext(dispatcher, block, this)
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                // At this point outcome is the io block's Boolean, whether it was returned
                // directly or delivered on resume at label 2. For example, false updates the
                // widgets, while true ends with Unit and updates nothing.
                if (!(outcome as Boolean)) {
                    ExtUtils.updateWidgets(host,
                            if (AppHolder.get().isFeatureEnabled() && host.resources.getBoolean(2131034127))
                                WidgetClearCacheProvider::class.java else WidgetCircleProvider::class.java)
                }
                return unit
            }
            // Same as variant 8, but for the show window: a non-negative state is stored as the
            // filter index, and a negative one is ignored.
            14 -> {
                ResultUtils.unwrapFailure(result)
                val index = state
                if (index >= 0) {
                    (value as ShowAppsOfGroupsWnd).`groupAdapter$delegate`
                    CacheSettings.setFilterIndex(index)
                }
                return UnitValue.INSTANCE
            }
            // Saves the window's settings to preferences, then updates the one widget with the
            // window's appWidgetId. The save happens before the update call.
            15 -> {
                val wnd = value as WidgetFindAppsConfWnd
                val suspended = CoroutineState.COROUTINE_SUSPENDED
                when (state) {
                    0 -> {
                        ResultUtils.unwrapFailure(result)
                        val app = AppHolder.get()
                        wnd.settings.saveToPrefs(app)
                        val updater: Helper = WidgetFindAppsProvider.serializer
                        val widgetId = wnd.appWidgetId
                        state = 1
                        if (runSuspend { updater.updateAppWidgetSuspend(app, widgetId) } === suspended) {
                            return suspended
                        }
                    }
                    1 -> ResultUtils.unwrapFailure(result)
                    else -> {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return UnitValue.INSTANCE
            }
            // Runs without suspending, and state is the widget id. The id's settings are loaded
            // from the widget_find_apps preferences in private mode 0. The bundle's minimum size
            // becomes the normal size and its maximum size becomes the expanded size, and the
            // result is saved back.
            16 -> {
                ResultUtils.unwrapFailure(result)
                val context: Context = AppHolder.get()
                val widgetId = state
                val settings: FindAppsSettings = RootUtils.loadSettings(context.getSharedPreferences("widget_find_apps", 0), widgetId)
                val bundle = value as Bundle
                val options = WidgetSizeOptions(bundle)
                settings.normalWidth = options.minWidth
                settings.normalHeight = options.minHeight
                settings.expandedWidth = options.maxWidth
                settings.expandedHeight = options.maxHeight
                settings.saveToPrefs(context)
                return UnitValue.INSTANCE
            }
            // Only waits 250 ms and then completes with Unit.
            17 -> {
                val suspended = CoroutineState.COROUTINE_SUSPENDED
                when (state) {
                    0 -> {
                        ResultUtils.unwrapFailure(result)
                        state = 1
                        if (runSuspend { delay(250L) } === suspended) {
                            return suspended
                        }
                    }
                    1 -> ResultUtils.unwrapFailure(result)
                    else -> {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return UnitValue.INSTANCE
            }
            // Calls the stored function with this block as continuation and returns its value. A
            // suspended marker passes back to the caller, and the final value arrives on resume at
            // label 1 and is returned unchanged.
            18 -> {
                var outcome = result
                when (state) {
                    0 -> {
                        ResultUtils.unwrapFailure(outcome)
                        val action = value as (Continuation<Any?>) -> Any?
                        state = 1
                        outcome = action.invoke(this)
                    }
                    1 -> ResultUtils.unwrapFailure(outcome)
                    else -> {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                }
                return outcome
            }
            // Calls JobTracker.release for the job and completes with Unit when that call returns.
            19 -> {
                val suspended = CoroutineState.COROUTINE_SUSPENDED
                when (state) {
                    0 -> {
                        ResultUtils.unwrapFailure(result)
                        val job = value as TrackedJob
                        state = 1
                        if (runSuspend { JobTracker.release(job) } === suspended) {
                            return suspended
                        }
                    }
                    1 -> ResultUtils.unwrapFailure(result)
                    else -> {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return UnitValue.INSTANCE
            }
            // Runs the request on Dispatchers.Default. withContext then returns to the caller's
            // context before the block completes.
            20 -> {
                val suspended = CoroutineState.COROUTINE_SUSPENDED
                when (state) {
                    0 -> {
                        ResultUtils.unwrapFailure(result)
                        val loader = Dispatchers.Default
                        val request = value as PreviewRequest
                        state = 1
                        if (runSuspend { withContext(loader) { request() } } === suspended) {
                            return suspended
                        }
                    }
                    1 -> ResultUtils.unwrapFailure(result)
                    else -> {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return UnitValue.INSTANCE
            }
            else -> {
                // The default body has three labels. Label 0 fetches the app object, keeps it in
                // value, and waits 500 ms. Label 1 takes the object back and runs the io step.
                // Label 2 is the resume after that step and finishes with Unit.
                val unit = UnitValue.INSTANCE
                val suspended = CoroutineState.COROUTINE_SUSPENDED
                val appEnv: AppEnv
                when (state) {
                    0 -> {
                        ResultUtils.unwrapFailure(result)
                        appEnv = AppEnvHolder.get()
                        // The object is stored in value because the local variable does not
                        // survive the suspension. Label 1 reads it back from there.
                        value = appEnv
                        state = 1
                        if (runSuspend { delay(500L) } === suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        appEnv = value as AppEnv
                        ResultUtils.unwrapFailure(result)
                    }
                    2 -> {
                        ResultUtils.unwrapFailure(result)
                        return unit
                    }
                    else -> {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                val task = AppEnvTask(5, appEnv)
                // value is cleared before the final step, which needs only the task and appEnv it
                // has already captured.
                value = null
                state = 2
                // Label 2 is set before this call, so a resume after the io step ends the body at
                // once.
                val outcome = CoroutineBuilders.withContext(AppDispatchers.io, AppEnvJobBlock(appEnv, task, null, 1), this)
                if (outcome === suspended) {
                    return suspended
                }
                return unit
            }
        }
    }
}
