package unnamed

import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * Runs a block as the host's current job: the job stands in the host's AtomicReference while it
 * runs, so that AppGroupHost.runExclusive can cancel it before the next block starts.
 */
class RestartTask(
    private val host: AppGroupHost,
    private val block: suspend (CoroutineScope) -> Any?,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        val job = scope.coroutineContext[Job]
        if (job != null) {
            @Suppress("UNCHECKED_CAST")
            val target = host.target as AtomicReference<Any?>
            // Two callers that waited on the same old job both get here: the later one cancels and
            // joins the block that stands, so the blocks never overlap and the newest runs.
            while (!target.compareAndSet(null, job)) (target.get() as Job?)?.run { cancel(null); join() }
            job.invokeOnCompletion { AppConnectionLambda(26, host, job).invoke(it) }
        }
        return block(scope)
    }
}
