package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

class SafeRunCoroutine(
    private val fieldSet: AbstractFieldSet,
    private val mode: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (mode) {
            // Runs the work, then reports success, cancellation or error and always the final step
            0 -> try {
                fieldSet.begin()
                // Reached only if begin returns without throwing.
                withContext(Dispatchers.Main, SafeRunStepCoroutine(fieldSet, 0))
            } catch (e: CancellationException) {
                withContext(Dispatchers.Main, SafeRunStepCoroutine(fieldSet, 1))
            } catch (e: Exception) {
                val error = ErrorInfo.from(e)
                withContext(Dispatchers.Main, SafeRunErrorCoroutine(fieldSet, error, e, 0))
            } finally {
                withContext(Dispatchers.Main, SafeRunStepCoroutine(fieldSet, 2))
            }
            else -> try {
                fieldSet.begin()
                withContext(Dispatchers.Main, SafeRunStepCoroutine(fieldSet, 3))
            } catch (e: CancellationException) {
                withContext(Dispatchers.Main, SafeRunStepCoroutine(fieldSet, 4))
            } catch (e: Exception) {
                val error = ErrorInfo.from(e)
                withContext(Dispatchers.Main, SafeRunErrorCoroutine(fieldSet, error, e, 1))
            } finally {
                withContext(Dispatchers.Main, SafeRunStepCoroutine(fieldSet, 5))
            }
        }
    }
}
