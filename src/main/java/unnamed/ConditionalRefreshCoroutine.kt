package unnamed

import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

class ConditionalRefreshCoroutine(private val owner: GroupAppsFragment, private val variant: Int) : SuspendInvoker {

    constructor(owner: GroupAppsFragment, completion: Continuation<*>?, variant: Int) : this(owner, variant)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, completion: Any?): Any? =
        (suspend { run() }).startCoroutineUninterceptedOrReturn(completion as Continuation<Any?>)

    suspend fun run() {

        when (variant) {
            0 -> {
                val grvm = owner.getGroupViewModel()
                // Reload is skipped while the app list is loading; the task fetches the
                // view model again when it runs. The fragment's dispatcher runs one reload at a
                // time: a newer one cancels the one still running.
                if (!grvm.isBusy) {
                    owner.dispatcher.runExclusive {
                        owner.showGroupApps(InstalledPackageFilter(owner, owner.requireContext()).filter())
                    }
                }
            }
            else -> {
                // Any variant other than 0 marks the rows as loading on the main context.
                withContext(AppDispatchers.mainContext) {
                    owner.showRowsLoading()
                }
            }
        }
    }
}
