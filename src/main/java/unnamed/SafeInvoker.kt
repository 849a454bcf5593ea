/*
 * Runs an action and, on any Exception, passes the tag and the exception to the invoker's handler
 * (cast to r43) and returns null; Errors still propagate.
 */
package unnamed

import dramerex.ay1
import dramerex.r43

interface SafeInvoker {
    // Failures are reported to the handler and turned into a null result.
    fun runSafely(tag: String, action: ResultSupplier): Any? {
        return try {
            action.invoke()
        } catch (e: Exception) {
            (this as r43).a(tag, e)
            null
        }
    }

    companion object {
        @JvmStatic
        suspend fun invokeWithErrorHandler(safeInvoker: SafeInvoker, str: String, suspendAction: ay1): Any? {
            return try {
                suspendAction.invoke()
            } catch (e: Exception) {
                (safeInvoker as r43).a(str, e)
                null
            }
        }
    }
}
