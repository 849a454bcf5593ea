/*
 * Collects scanned package names that belong to one package group and can still be launched, as a
 * resumable coroutine body. It first asks the fragment's group view model for the apps of group -2
 * and turns them into a set of names. It then asks the refresh coordinator to scan, and filters
 * the scan against that set and the coordinator's repository. stage records which of the two
 * suspend calls is pending. packageNames and packageManager carry data across the second call and
 * are written before stage becomes 2.
 */
package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import android.content.Context
import android.content.pm.PackageManager

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

// Starts a suspend call with this block as its continuation: the call's result, or the suspended
// marker, after which the block is resumed with the result.
@Suppress("UNCHECKED_CAST")
private fun <T> InstalledPackageCollector.runSuspend(call: suspend () -> T): Any? =
    call.startCoroutineUninterceptedOrReturn(this as Continuation<T>)

class InstalledPackageCollector(
    @JvmField val fragment: ArchiveAppsFrg,
    @JvmField val appContext: Context,
    completion: Continuation<Any?>?
) : AbstractLambda(2, completion), Function2<Any?, Any?, Any?> {
    // Each call builds a fresh instance bound to the caller's continuation and starts it at stage
    // 0 with Unit as the incoming value.
    override fun invoke(o: Any?, o1: Any?): Any? =
        (create(o as CoroutineScope, o1 as Continuation<Any?>) as InstalledPackageCollector).invokeSuspend(UnitValue.INSTANCE)

    override fun create(o: Any?, completion: Continuation<*>): Continuation<Unit> =
        InstalledPackageCollector(fragment, appContext, completion as Continuation<Any?>)

    lateinit var packageManager: PackageManager
    @JvmField
    var offset: Long = 0L
    lateinit var packageNames: Set<*>
    @JvmField
    var stage: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? = invokeSuspend(result.getOrThrow())

    @JvmName("invokeBody")
    fun invokeSuspend(result: Any?): Any? {
        val coroutineSuspended = COROUTINE_SUSPENDED
        val manager: PackageManager
        val names: Set<*>
        var value: Any? = result
        when (stage) {
            0, 1 -> {
                val offset: Long
                if (stage == 1) {
                    offset = this.offset
                    ResultUtils.unwrapFailure(value)
                } else {
                    ResultUtils.unwrapFailure(value)
                    val viewModel = fragment.groupViewModel.value as PackageGroupViewModel
                    offset = -2L
                    this.offset = -2L
                    stage = 1
                    value = runSuspend { PackageGroupViewModel.onGroupSelectedAsync(-2L, viewModel) }
                    if (value === coroutineSuspended) {
                        return coroutineSuspended
                    }
                }
                val list = (value as Iterable<*>).map { (it as AppPackage).pkgName }
                names = list.toSet()
                // An empty group returns an empty list at once, so no scan runs and the lateinit
                // fields stay unset.
                if (names.isEmpty()) {
                    return emptyList<Any?>()
                }
                manager = appContext.packageManager
                val scanner = fragment.refreshViewModel.value as RefreshCoordinator
                packageNames = names
                packageManager = manager
                this.offset = offset
                // Stage 2 is set before the scan so that a resume goes to the branch that reads
                // back packageNames and packageManager instead of querying the group again.
                stage = 2
                val scanned = runSuspend { scanner.fetchItems(appContext, 65535, 4, false, false) }
                if (scanned === coroutineSuspended) {
                    return coroutineSuspended
                }
                value = scanned
            }
            2 -> {
                manager = packageManager
                names = packageNames
                ResultUtils.unwrapFailure(value)
            }
            else -> {
                Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }

        val found = ArrayList<Any?>()
        // A scanned name is kept only if it is in the group set and its repository entry exists
        // and has a launch intent, in scan order; with the set {a, b} and a scan [a, c], only a is
        // looked up, and it is returned if it can be launched.
        for (item in value as Array<Any?>) {
            val name = item as String
            if (names.contains(name)) {
                val entry = (fragment.refreshViewModel.value as RefreshCoordinator).repository.get(name)
                if (entry != null && entry.hasLaunchIntent(manager)) {
                    found.add(item)
                }
            }
        }
        return found
    }
}
