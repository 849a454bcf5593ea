package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

// Starts a suspend call with this block as its continuation: the call's result, or the suspended
// marker, after which the block is resumed with the result.
@Suppress("UNCHECKED_CAST")
private fun <T> CombineCollector.runSuspend(call: suspend () -> T): Any? =
    call.startCoroutineUninterceptedOrReturn(this as Continuation<T>)

/**
 * Suspend body in steps. Label 0 calls sumSizesForPids, label 1 continues to insertRecord, and label
 * 2 returns the insert result after a resume.
 */
class CombineCollector(
    @JvmField val source: PkgDao_Impl,
    @JvmField val firstItems: ArrayList<AppPackage>,
    @JvmField val secondItems: ArrayList<AppPackage>,
    @JvmField val thirdItems: ArrayList<AppPackage>,
    @JvmField val transform: MiscDao,
    @JvmField val index: Int,
    completion: Continuation<Any?>?
) : AbstractLambda(1, completion), UnaryFunction {

    // Resume point of the suspend body
    @JvmField
    var label: Int = 0

    @Suppress("UNCHECKED_CAST")
    override fun invoke(completion: Any?): Any? =
        CombineCollector(source, firstItems, secondItems, thirdItems, transform, index, completion as Continuation<Any?>?).invokeSuspend(Unit)

    override fun invokeSuspend(result: Result<Any?>): Any? = invokeSuspend(result.getOrThrow())

    @JvmName("invokeBody")
    fun invokeSuspend(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                ResultUtils.unwrapFailure(result)
                // The label is set before the call, so resuming after a suspension continues at
                // step 1.
                this.label = 1
                if (runSuspend { source.sumSizesForPids(firstItems, secondItems, thirdItems) } === suspended) return suspended
            }

            1 -> {
                ResultUtils.unwrapFailure(result)
            }

            2 -> {
                ResultUtils.unwrapFailure(result)
                return result
            }

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }

        // Set before insertRecord, so a resume after it suspends returns its result through label
        // 2.
        this.label = 2
        val remaining = NetworkUtils.getInstance()
        val language = LocaleManager2.localeToTag(LocaleManager2.getLocale(remaining))
        val location = runSuspend { transform.insertRecord(language, index) }
        return if (location === suspended) suspended else location
    }
}
