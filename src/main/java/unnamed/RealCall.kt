/*
 * Runs one HTTP request through a chain of interceptors and tracks the pooled connection and the
 * exchange it holds. After the chain, exitNetworkInterceptor clears active, and
 * exchangeMessageDone clears requestDone and responseDone for each half of an exchange. Once all
 * three are false, callFailed releases this call from its connection and turns a timeout into
 * InterruptedIOException. The flags are guarded by this and a connection's call list by that
 * connection's lock, while cancel may run on another thread, which is why exchange and
 * pendingConnection are volatile.
 */
package unnamed

import java.io.IOException
import java.io.InterruptedIOException
import java.net.Socket
import java.util.concurrent.atomic.AtomicBoolean

class RealCall(
    val client: HttpClientConfig,
    val originalRequest: Request,
) : Call {

    val timeout: Timeout2
    var eventListener: EventListener? = null
    val connectionPool: ConnectionPool
    var callStackTrace: Any? = null
    @Volatile var canceled = false
    @Volatile var exchange: Exchange? = null
    @Volatile var pendingConnection: PooledConnection? = null
    var pendingExchange: Exchange? = null
    var allocatedConnection: PooledConnection? = null

    val executed = AtomicBoolean()
    var active = true
    var requestDone = false
    var responseDone = false // guarded by this

    init {
        // The as cast throws ClassCastException when the client's cache delegate is not a
        // ConnectionPool.
        connectionPool = client.cache.delegate as ConnectionPool
        timeout = Timeout2(this)
        timeout.setTimeout(client.callTimeout.toLong())
    }

    override fun clone(): Call = RealCall(client, originalRequest)

    // Must be called while holding the connection's lock. Returns the socket to close when the
    // connection was taken out of the pool.
    fun releaseConnection(): Socket? {
        // Throws NullPointerException when no connection is allocated, so callers check
        // allocatedConnection first.
        val conn = allocatedConnection!!
        val calls = conn.calls
        val index = calls.indexOfFirst { it.get() == this }
        if (index == -1) {
            Assertions.throwIllegalState("Check failed.")
            return null
        }

        calls.removeAt(index)
        allocatedConnection = null
        if (calls.isEmpty()) {
            conn.idleAtNs = System.nanoTime()
            val pool = connectionPool
            val connections = pool.connections
            val cleanupQueue = pool.cleanupQueue
            // Example: with maxIdleConnections 0, or a connection already marked noNewExchanges,
            // the connection is evicted and its socket returned for closing; otherwise it stays
            // idle and cleanup is scheduled with no delay.
            if (!conn.noNewExchanges && pool.maxIdleConnections != 0) {
                // Keep the idle connection and let the cleanup task decide later.
                cleanupQueue.schedule(pool.cleanupTask, 0L)
                return null
            }
            conn.noNewExchanges = true
            connections.remove(conn)
            if (connections.isEmpty()) {
                cleanupQueue.cancelAll()
            }
            return conn.socket
        }
        return null
    }

    fun cancel() {
        if (canceled) return
        canceled = true
        val exch = exchange
        exch?.finder?.cancel()
        pendingConnection?.rawSocket?.let { Util2.closeQuietly(it) }
    }

    fun acquireConnection(connection: PooledConnection) {
        // A call holds at most one connection, and a second acquire fails the check.
        if (allocatedConnection == null) {
            allocatedConnection = connection
            connection.calls.add(CallReference(this, callStackTrace))
            return
        }
        Assertions.throwIllegalState("Check failed.")
    }

    fun callFailed(e: IOException?): IOException? {
        val conn = allocatedConnection
        if (conn != null) {
            // The lock is held only while releasing; the socket is closed after it is left.
            val socketToClose = synchronized(conn) {
                releaseConnection()
            }
            if (allocatedConnection == null) {
                socketToClose?.let { Util2.closeQuietly(it) }
            } else if (socketToClose != null) {
                Assertions.throwIllegalState("Check failed.")
                return null
            }
        }

        var result = e
        // Example: a SocketException with the timeout fired becomes InterruptedIOException with
        // message timeout caused by it; with e null the timeout exception has no cause.
        if (timeout.timedOut()) {
            val ioe = InterruptedIOException("timeout")
            if (result != null) {
                ioe.initCause(result)
            }
            result = ioe
        }

        return result
    }

    @Throws(IOException::class)
    fun getResponseWithInterceptorChain(): HttpResponse {
        // Build a full stack of interceptors.
        val interceptors = ArrayList<Any?>()
        interceptors += client.interceptors
        interceptors.add(ConfiguredInterceptor(1, client))
        interceptors.add(ConfiguredInterceptor(0, client.cookieJar))
        interceptors.add(StageInterceptor(0))
        interceptors.add(StageInterceptor.CONNECT)
        interceptors += client.networkInterceptors
        interceptors.add(StageInterceptor(2))

        val chain = InterceptorChain(
            this, interceptors, index = 0, exchange = null, request = originalRequest,
            connectTimeoutMillis = client.connectTimeout,
            readTimeoutMillis = client.readTimeout,
            writeTimeoutMillis = client.writeTimeout,
        )

        // Makes exitNetworkInterceptor run exactly once: in catch with the error, or in finally on
        // success.
        var calledNoMoreExchanges = false
        return try {
            val response = chain.proceed(originalRequest)
            // A cancel that arrived while the chain ran discards the response and fails the call.
            if (canceled) {
                Util2.discardResponse(response)
                throw IOException("Canceled")
            }
            response
        } catch (e: IOException) {
            calledNoMoreExchanges = true
            throw exitNetworkInterceptor(e) as Throwable
        } finally {
            if (!calledNoMoreExchanges) {
                exitNetworkInterceptor(null)
            }
        }
    }

    fun exchangeMessageDone(
        exchange: Exchange,
        forRequest: Boolean,
        forResponse: Boolean,
        e: IOException?,
    ): IOException? {
        if (exchange != this.exchange) {
            return e // This exchange was detached violently!
        }
        var exchangeDone = false
        var callDone = false
        synchronized(this) {
            // Only a half whose flag is still set is cleared, so a duplicate report changes
            // nothing; the call ends only once active is also false.
            if (forRequest && requestDone || forResponse && responseDone) {
                if (forRequest) {
                    requestDone = false
                }
                if (forResponse) {
                    responseDone = false
                }
                exchangeDone = !requestDone && !responseDone
                callDone = !requestDone && !responseDone && !active
            }
        }

        if (exchangeDone) {
            this.exchange = null
            this.allocatedConnection?.let {
                synchronized(it) {
                    // Counted under the connection's lock because several calls may share one
                    // connection.
                    it.successCount++
                }
            }
        }

        if (callDone) {
            return callFailed(e)
        }
        return e
    }

    fun exitNetworkInterceptor(e: IOException?): IOException? {
        var callDone = false
        synchronized(this) {
            // Only the first exit has any effect; later ones return e unchanged.
            if (active) {
                active = false
                if (!requestDone && !responseDone) {
                    callDone = true
                }
            }
        }
        return if (callDone) callFailed(e) else e
    }

    fun releaseExchange(noNewExchanges: Boolean) {
        // Throws IllegalStateException with message released once exitNetworkInterceptor has
        // cleared active.
        synchronized(this) { check(active) { "released" } }

        if (noNewExchanges) {
            exchange?.let { exchange ->
                exchange.finder.cancel()

                exchange.transmitter.exchangeMessageDone(exchange, true, true, null)
            }
        }

        pendingExchange = null
    }

    companion object {
        @JvmStatic
        fun toLoggableString(call: RealCall): String {
            // Example: a canceled call gives canceled call to followed by the redacted URL.
            return buildString {
                if (call.canceled) {
                    append("canceled ")
                }
                append("call")
                append(" to ")
                append(call.originalRequest.url.toRedactedString())
            }
        }
    }
}
