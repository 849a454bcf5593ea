package unnamed

import android.content.Context

internal suspend fun runViewAction(action: ViewAction, target: AppHostActivity) {
    val view = target.rootView()
    action.invoke(view)
}

internal suspend fun runBuildCheck(scope: Context, callback: ComposeSlotLambda) {
    val result = PackageUtils.getBuildCheckResult(scope)
    CoroutineLauncher.withContext(AppDispatchers.mainContext, ResumableJob(callback, result, null, 19))
}

suspend fun drainRequests(executor: ImageLoader) {
    val running = ArrayList<TaskHandle>()
    // Start queued tasks and wait for them in batches of at most executor.limit
    while (executor.requestQueue.size > 0) {
        val task = executor.requestQueue.removeFirst()
        // Tasks already running, cancelled or finished leave the queue without being started.
        if (task.isRunning || task.isCancelled || task.isFinished()) continue
        task.start()
        running.add(task)
        if (running.size >= executor.limit) {
            TaskUtils.awaitAll(running)
            running.clear()
        }
    }
    // The main-context task below is launched only when a final partial batch is awaited here.
    if (running.isEmpty()) {
        return
    }
    TaskUtils.awaitAll(running)
    running.clear()
    CoroutineLauncher.launch(executor.scope, AppDispatchers.mainContext, 0, CoroutineTask(executor, null, 16), 2)
}
