/*
 * Runs fieldSet.run() on the caller's dispatcher, then reports the outcome on the main thread.
 * Success and cancellation go to ProviderCoroutine, and other exceptions go to
 * SafeRunErrorCoroutine with an ErrorInfo built from them. A closing ProviderCoroutine step always
 * follows. Mode 0 passes codes 0, 1 and 2 and error flag 0. Any other mode passes codes 3, 4 and 5
 * and error flag 1.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation

class SafeRunCoroutine(
    private val fieldSet: AbstractFieldSet,
    private val mode: Int
) : suspend (CoroutineScope) -> Unit {

    /**
     * The completion argument is dropped; only fieldSet and mode are kept.
     */
    constructor(fieldSet: AbstractFieldSet, completion: Continuation<*>?, mode: Int) : this(fieldSet, mode)

    override suspend fun invoke(scope: CoroutineScope) {
        when (mode) {
            // Runs the work, then reports success, cancellation or error and always the final step
            0 -> try {
                fieldSet.run()
                // This success step runs only if run() returns normally; an exception it throws is
                // handled by the catches below, like one from run().
                withContext(Dispatchers.Main, ProviderCoroutine(fieldSet, null, 0) as suspend CoroutineScope.() -> Unit)
            } catch (e: CancellationException) {
                // NonCancellable is needed here because the job is already cancelled; without it
                // withContext would throw before the notice ran.
                withContext(Dispatchers.Main + NonCancellable, ProviderCoroutine(fieldSet, null, 1) as suspend CoroutineScope.() -> Unit)
            } catch (e: Exception) {
                val error = ErrorInfo.from(e)
                // Example: run() throws an IOException in mode 0, so this reports with flag 0,
                // then the finally block sends code 2.
                withContext(Dispatchers.Main, SafeRunErrorCoroutine(fieldSet, error, e, 0))
            } finally {
                withContext(Dispatchers.Main + NonCancellable, ProviderCoroutine(fieldSet, null, 2) as suspend CoroutineScope.() -> Unit)
            }
            else -> try {
                fieldSet.run()
                withContext(Dispatchers.Main, ProviderCoroutine(fieldSet, null, 3) as suspend CoroutineScope.() -> Unit)
            } catch (e: CancellationException) {
                withContext(Dispatchers.Main + NonCancellable, ProviderCoroutine(fieldSet, null, 4) as suspend CoroutineScope.() -> Unit)
            } catch (e: Exception) {
                val error = ErrorInfo.from(e)
                withContext(Dispatchers.Main, SafeRunErrorCoroutine(fieldSet, error, e, 1))
            } finally {
                withContext(Dispatchers.Main + NonCancellable, ProviderCoroutine(fieldSet, null, 5) as suspend CoroutineScope.() -> Unit)
            }
        }
    }
}
