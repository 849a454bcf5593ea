package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Suspend body in steps. Label 0 calls getStorageMap, label 1 continues to insertRecord, and label
 * 2 returns the insert result after a resume.
 */
class CombineCollector(
    @JvmField val source: PkgDao_Impl,
    @JvmField val firstItems: ArrayList<StorageEntity?>,
    @JvmField val secondItems: ArrayList<StorageEntity?>,
    @JvmField val thirdItems: ArrayList<StorageEntity?>,
    @JvmField val transform: GroupDao,
    @JvmField val index: Int,
    completion: Continuation<Any?>?
) : AbstractLambda(1, completion), UnaryFunction {

    // Resume point of the suspend body
    @JvmField
    var label: Int = 0

    @Suppress("UNCHECKED_CAST")
    override fun invoke(completion: Any?): Any? =
        CombineCollector(source, firstItems, secondItems, thirdItems, transform, index, completion as Continuation<Any?>?).invokeSuspend(Unit)

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                ResultUtils.unwrapFailure(result)
                // The label is set before the call, so resuming after a suspension continues at
                // step 1.
                this.label = 1
                if (source.getStorageMap(firstItems, secondItems, thirdItems, this) === suspended) return suspended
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
        val location = transform.insertRecord(language, index, this)
        return if (location === suspended) suspended else location
    }
}
