package unnamed

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * Sorts an app list again after its sort settings changed, once per burst of changes.
 */
class DelayedLaunchTask(private val fragment: AppCacheListFrg, private val owner: LifecycleOwner) :
    Subscription(fragment, 100L) {
    override fun deliver(obj: Any?) {
        fragment.resortJob = owner.lifecycleScope.launch(AppDispatchers.mainImmediateContext) {
            fragment.resortItems()
        }
    }
}
