/*
 * Collects a binding's flow with a new ActionCollector, or passes one value straight to the
 * binding's action for the target.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.collectFlow(
    binding: FlowBinding,
    target: ActionTarget,
) {
    val state = CollectorState(0)
    binding.flow.collect(ActionCollector(state, this, binding, target))
}

internal suspend fun collectOwner(
    binding: FlowBinding,
    target: ActionTarget,
    obj: Any?,
) {
    binding.action(target, obj)
}
