package unnamed

import android.view.View
import com.lorsaza.gphone.app2sd.group.MyAppsDb
import com.lorsaza.gphone.app2sd.wnd.AppOptsWnd
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

/**
 * Suspend blocks of several windows and models, launched as `suspend CoroutineScope.() -> Any?`:
 * [kind] picks the body, [target] and [arg] are what the caller captured. The two-argument
 * constructor gives AppStorageUtils.awaitCompletion's block.
 */
class AppTaskCoroutine private constructor(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val arg: Any?,
    @JvmField val extra: Any?,
) : SuspendInvoker {

    constructor(target: Any?, completion: Continuation<*>?, kind: Int) : this(kind, target, null, null)

    constructor(target: Any?, arg: Any?, completion: Continuation<*>?, kind: Int) : this(kind, target, arg, null)

    constructor(target: Any?, arg: Any?, extra: Any?, completion: Continuation<*>?, kind: Int) : this(kind, target, arg, extra)

    constructor(arity: Int, completion: Continuation<*>?) : this(-1, null, null, null)

    override fun invoke(scope: Any?, completion: Any?): Any? =
        (suspend { run(scope) }).startCoroutineUninterceptedOrReturn(completion as Continuation<Any?>)

    private suspend fun run(scope: Any?): Any? {
        when (kind) {
            -1 -> {
                // Waits while a size calculation runs, for at most 5 s as StartupPermissionCheck's
                // waits do: its callers start one and then read its sizes.
                MiscHelpers.runWithTimeoutDefaults(DefaultValueSupplier(3), 1)
            }
            0 -> {
                // The start sequence's app-open ad: loaded if needed and shown over the launcher,
                // then the sequence goes on.
                val host = target as AppHostActivity
                val rule = AppUseCountAdRule.INSTANCE
                if (rule.loadAd()) {
                    AppOpenAdManager.tryShowAd(rule, host)
                }
                host.advanceStep()
            }
            2 -> {
                // One load at a time: ensureLoaded drops a refresh while one runs.
                GroupViewModel2.ensureLoaded(target as GroupViewModel2)
            }
            3 -> {
                val wnd = target as AppOptsWnd
                AppOptsWnd.applyAppColor(wnd, wnd.imageView)
            }
            5 -> {
                // The dashboard's refresh of the app groups and their packages.
                PackageGroupViewModel.refreshGroups(target as PackageGroupViewModel)
            }
            8 -> {
                val request = target as AdAdapter
                withContext(Dispatchers.Main) {
                    request.owner.showAds(request.consent)
                }
            }
            10 -> {
                // Sends each element of the flow's list, in order.
                val channel = scope as SendChannel<Any?>
                for (item in target as Iterable<*>) {
                    channel.send(item)
                }
            }
            12 -> {
                @Suppress("UNCHECKED_CAST")
                (target as Flow<Any?>).collect(arg as FlowCollector<Any?>)
            }
            19 -> {
                // Until onPause cancels it, the memory view is brought up to date every second.
                val fragment = target as MemoryFragment
                while (true) {
                    fragment.updateMemory()
                    delay(1000L)
                }
            }
            20 -> {
                // The dashboard's lists show only when one of them has apps.
                val host = target as MoveAppsDashboardFragment
                return host.getDashboardViewModel().movableApps.isNotEmpty() || (extra as Int) > 0
            }
            21 -> {
                // Opens the database ahead of its first use.
                return (target as MyAppsDb).openHelper.writableDatabase.version
            }
            25 -> {
                val fragment = target as AppDetailFragment
                fragment.loadSizes(fragment.requireContext(), arg as View)
            }
        }
        return UnitValue.INSTANCE
    }
}
