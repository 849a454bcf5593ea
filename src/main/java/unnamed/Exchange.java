/*
 * Ties one call, its event listener and its codec together for a single request–response exchange,
 * and turns I/O failures into updates on the connection's health. Reading response headers and
 * finishing a body both route any IOException through trackFailure. trackFailure flags the
 * exchange, tells the listener, and then, under the connection's lock, decides whether the
 * connection may take new exchanges and whether a route failure is counted. bodyComplete then
 * hands the outcome to the call.
 */
package unnamed;

import java.io.IOException;

public final class Exchange {
    /**
     * The field names do not follow the types: codec holds the event listener, connection holds
     * the codec, ghosts holds the call and transmitter holds the codec's connection.
     */
    public final EventListener codec;
    public final ExchangeCodec connection;
    public boolean failed;
    public final RealCall ghosts;
    public final Connection transmitter;

    public Exchange(RealCall realCall, EventListener eventListener, ExchangeCodec exchangeCodec) {
        this.ghosts = realCall;
        this.codec = eventListener;
        this.connection = exchangeCodec;
        this.transmitter = exchangeCodec.getConnection();
    }

    /**
     * A non-null response builder is linked back to this exchange. Any IOException is recorded through
     * trackFailure before it is rethrown, so the connection counters stay accurate.
     */
    public final ResponseBuilder findCodec(boolean z) throws IOException {
        try {
            ResponseBuilder readResponseHeaders = this.connection.readResponseHeaders(z);
            if (readResponseHeaders != null) {
                readResponseHeaders.exchange = this;
            }
            return readResponseHeaders;
        } catch (IOException e) {
            trackFailure(e);
            throw e;
        }
    }

    public final void trackFailure(IOException iOException) {
        this.failed = true;
        this.codec.onFailed(iOException);
        // The connection is fetched from the codec again here rather than read from transmitter,
        // and its counters are changed only while its monitor is held.
        Connection acquirePooledConnection = this.connection.getConnection();
        RealCall realCall = this.ghosts;
        synchronized (acquirePooledConnection) {
            if (iOException instanceof StreamResetException) {
                // A first refused stream only raises refusedStreamCount from 0 to 1. From the
                // second one onward (count 2), the connection takes no new exchanges and a route
                // failure is counted.
                if (((StreamResetException) iOException).stream == ErrorCode.REFUSED_STREAM) {
                    acquirePooledConnection.refusedStreamCount++;
                    if (acquirePooledConnection.refusedStreamCount > 1) {
                        acquirePooledConnection.noNewExchanges = true;
                        acquirePooledConnection.routeFailureCount++;
                    }
                } else if (((StreamResetException) iOException).stream != ErrorCode.CANCEL || !realCall.canceled) {
                    acquirePooledConnection.noNewExchanges = true;
                    acquirePooledConnection.routeFailureCount++;
                }
            } else if ((acquirePooledConnection.currentExchange != null) && !(iOException instanceof TransferException)) {
            } else {
                acquirePooledConnection.noNewExchanges = true;
                if (acquirePooledConnection.allocationCount == 0) {
                    Connection.reportFailure(realCall.client, acquirePooledConnection.route, iOException);
                    acquirePooledConnection.routeFailureCount++;
                }
            }
        }
    }

    public final IOException bodyComplete(boolean z, boolean z2, IOException iOException) {
        if (iOException != null) {
            trackFailure(iOException);
        }
        // The flags are passed to exchangeMessageDone in swapped order: z2 first, then z.
        return this.ghosts.exchangeMessageDone(this, z2, z, iOException);
    }
}
