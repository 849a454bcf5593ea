/*
 * Stand-ins for Ads SDK internals that the tree names in package unnamed (the SDK is not served
 * and these classes are not in the tree): a renderer, its result, the key builder of a render and
 * the span kinds. Nothing is rendered: no ad is ever loaded.
 */
package unnamed

interface AdRenderer {
    suspend fun render(loadType: String, attempt: Int): Any?
}

open class AdResult

class RequestAbortedException(message: String?) : Exception(message)

enum class SpanKind {
    DEFAULT
}

class KeyBuilder {
    private val parts = ArrayList<Any?>()

    fun put(part: Any?): KeyBuilder {
        parts.add(part)
        return this
    }
}
