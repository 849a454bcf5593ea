package unnamed

/**
 * What a failed background task reports: the failure's class and message.
 */
class ErrorInfo(@JvmField val type: String, @JvmField val message: String?) {

    override fun toString(): String = if (message == null) type else "$type: $message"

    companion object {
        @JvmStatic
        fun from(e: Throwable): ErrorInfo = ErrorInfo(e.javaClass.name, e.message)
    }
}
