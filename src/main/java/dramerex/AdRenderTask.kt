/*
 * Base for a mediation render step: a subclass supplies renderAd, and render wraps it in a trace
 * span, a per-config timeout and error mapping. Each render call first writes the ad unit, load
 * type, attempt and adapter details into the request context's shared adapterInfo. appendTo feeds
 * the task's values plus a caller flag into a KeyBuilder.
 */
package dramerex

import com.google.android.libraries.ads.mobile.sdk.common.BaseRequest
import java.util.concurrent.CancellationException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout
import unnamed.AdRenderer
import unnamed.AdResult
import unnamed.KeyBuilder
import unnamed.RequestAbortedException
import unnamed.SpanKind

abstract class AdRenderTask(
    private val requestContext: RequestContext,
    val request: BaseRequest,
    val adConfiguration: AdConfiguration,
    private val requestTime: Long,
    private val adFormat: Int,
    val renderConfig: RenderConfig,
    private val eventLogger: EventLogger,
    val adResponse: AdResponse,
    private val adUnitId: String,
    private val callbacks: AdCallbacks
) : AdRenderer {

    /**
     * Every constructor value except adUnitId is put, with requestContext contributing four of its
     * fields rather than itself.
     */
    fun appendTo(builder: KeyBuilder, flag: Boolean): KeyBuilder {
        return builder.put(renderConfig).put(eventLogger).put(adResponse)
            .put(requestContext.traceId).put(requestContext.spanId)
            .put(requestContext.adapterInfo).put(requestContext.parentId)
            .put(adConfiguration).put(request).put(requestTime).put(flag).put(adFormat).put(callbacks)
    }

    override suspend fun render(loadType: String, attempt: Int): Any? {
        Tracing.startSpan(TraceName.CUI_NAME_ADREQUEST_MEDIATION_ADAPTER, SpanKind.DEFAULT, true).use { span ->
            try {
                Tracing.current().set(requestContext)
                val adapterInfo = requestContext.adapterInfo
                adapterInfo.adUnitId = adUnitId
                adapterInfo.loadType = loadType
                adapterInfo.attempt = attempt
                adapterInfo.adapterClassName = renderConfig.adapterClassName
                adapterInfo.adapterVersion = renderConfig.adapterVersion()
                val result = try {
                    // A timeout here becomes a returned RenderTimeoutError, not a throw; a
                    // renderAd value that is not an AdResult throws ClassCastException, which the
                    // outer catch wraps as UnexpectedRenderException.
                    withTimeout(renderConfig.timeout()) { renderAd(false) } as AdResult
                } catch (e: TimeoutCancellationException) {
                    RenderTimeoutError("Timed out while waiting ${renderConfig.timeout()} for rendering.", e)
                }
                if (result is FailedResult) {
                    ResultLogger.log(result)
                }
                return result
            } catch (e: Throwable) {
                span.recordException(e)
                // Aborts still get recordException but skip setFailed and propagate unchanged.
                if (e is RequestAbortedException) {
                    throw e
                }
                span.setFailed(e)
                // Map failures to the SDK's own exception types.
                if (e is TimeoutCancellationException) {
                    throw RenderTimeoutException(e)
                }
                if (e is CancellationException) {
                    throw RenderCancelledException(e)
                }
                if (e is AdSdkException) {
                    throw e
                }
                throw UnexpectedRenderException(e)
            }
        }
    }

    /**
     * render calls this with false and bounds it with renderConfig.timeout().
     */
    abstract suspend fun renderAd(flag: Boolean): Any?
}
