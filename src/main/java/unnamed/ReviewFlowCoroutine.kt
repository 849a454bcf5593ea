package unnamed

import androidx.fragment.app.FragmentActivity

suspend fun WorkScope.reviewFlowCoroutine(activity: FragmentActivity) {
    // wait while the review info is still being requested
    while (ReviewHelper.isRequesting && ScopeUtils.isActive(this)) {
        DelayUtils.delayFor(50L)
    }
    // Still requesting here means the scope was cancelled during the wait.
    if (ReviewHelper.isRequesting || ReviewHelper.reviewInfo == null) {
        return
    }
    if (ScopeUtils.isActive(this)) {
        // Waits 3 seconds before launching the review flow on the main thread.
        DelayUtils.delayFor(3 * 1000L)
    }
    if (ScopeUtils.isActive(this)) {
        val completion = DelayedBlock(activity, null, 3)
        CoroutineCalls.runWithContext(AppDispatchers.mainImmediateContext, RepeatOnLifecycleCoroutine(activity, completion, null)) as Boolean
    }
}
