package unnamed

import androidx.fragment.app.FragmentActivity
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/**
 * The coroutine block that InterstitialAdLoader.loadAd launches in the activity's lifecycle scope:
 * it runs collectLifecycle for the activity, its back-press check and the loader.
 */
class LifecycleCollector(
    private val activity: FragmentActivity,
    private val stateSource: StateCheck,
    private val loader: InterstitialAdLoader,
    completion: Continuation<*>?,
) : (CoroutineScope, Continuation<Any?>) -> Any? {

    override fun invoke(scope: CoroutineScope, completion: Continuation<Any?>): Any? {
        val block: suspend () -> Any? = { collectLifecycle(activity, stateSource, loader) }
        return block.startCoroutineUninterceptedOrReturn(completion)
    }
}
