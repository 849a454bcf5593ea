/*
 * Stand-ins for the Ads SDK internals that dramerex/AdRenderTask.kt uses (the SDK is not served and
 * these classes are not in the tree): a request's trace context, the adapter's render settings,
 * tracing spans and the render failures. Nothing is rendered: no ad is ever loaded.
 */
package dramerex

import unnamed.AdResult
import unnamed.SpanKind

class AdapterInfo {
    var adUnitId: String? = null
    var loadType: String? = null
    var attempt: Int = 0
    var adapterClassName: String? = null
    var adapterVersion: String? = null
}

class RequestContext(val traceId: String, val spanId: String, val parentId: String?) {
    val adapterInfo = AdapterInfo()
}

class AdConfiguration

class AdCallbacks

class EventLogger

open class AdResponse

class RenderConfig(val adapterClassName: String, private val version: String, private val timeoutMillis: Long) {
    fun adapterVersion(): String = version

    fun timeout(): Long = timeoutMillis
}

open class FailedResult(message: String, cause: Throwable?) : AdResult()

class RenderTimeoutError(message: String, cause: Throwable?) : FailedResult(message, cause)

open class AdSdkException(message: String?, cause: Throwable?) : Exception(message, cause)

class RenderTimeoutException(cause: Throwable) : AdSdkException("Render timed out.", cause)

class RenderCancelledException(cause: Throwable) : AdSdkException("Render cancelled.", cause)

class UnexpectedRenderException(cause: Throwable) : AdSdkException("Render failed.", cause)

object ResultLogger {
    val failures = ArrayList<FailedResult>()

    fun log(result: FailedResult) {
        failures.add(result)
    }
}

enum class TraceName {
    CUI_NAME_ADREQUEST_MEDIATION_ADAPTER
}

class Span(name: TraceName, kind: SpanKind) : AutoCloseable {
    var failure: Throwable? = null
    val exceptions = ArrayList<Throwable>()

    fun recordException(e: Throwable) {
        exceptions.add(e)
    }

    fun setFailed(e: Throwable) {
        failure = e
    }

    override fun close() {
    }
}

object Tracing {
    private val context = ThreadLocal<RequestContext?>()

    class Current {
        fun set(requestContext: RequestContext) {
            context.set(requestContext)
        }
    }

    fun startSpan(name: TraceName, kind: SpanKind, root: Boolean): Span = Span(name, kind)

    fun current(): Current = Current()
}
