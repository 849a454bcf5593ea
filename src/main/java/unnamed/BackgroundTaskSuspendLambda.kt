package unnamed

class BackgroundTaskSuspendLambda(private val task: TaskWaitFragment, private val mode: Int) {
    suspend fun invokeSuspend() {
        val context = AppDispatchers.mainContext
        // Both modes run on the main context; mode 0 uses ResumableJob, and other modes use
        // ActivityResumeWaiter.
        when (mode) {
            0 -> CoroutineLauncher.withContext(context, ResumableJob(task, null))
            else -> CoroutineLauncher.withContext(context, ActivityResumeWaiter(task, null, 1))
        }
    }
}
