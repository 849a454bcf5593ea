/*
 * Timeout for one HTTP/2 stream built on okio's AsyncTimeout: a timeout cancels the stream and
 * schedules a ping on its connection, and exitAndThrowIfTimedOut turns an expired timeout into a
 * SocketTimeoutException.
 */
package unnamed;

import java.io.IOException;
import java.net.SocketTimeoutException;

import okio.AsyncTimeout;

public final class PingTimeout extends AsyncTimeout {
    public final Http2Stream stream;

    public PingTimeout(Http2Stream http2Stream) {
        this.stream = http2Stream;
    }

    /**
     * The SocketTimeoutException thrown inside the try is caught with everything else and rethrown
     * by sneakyThrow, so checked exceptions escape without a throws clause.
     */
    public final void exitAndThrowIfTimedOut() {
        try {
            if (exit()) {
                throw newTimeoutException(null);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override // okio.AsyncTimeout
    public final IOException newTimeoutException(IOException iOException) {
        SocketTimeoutException socketTimeoutException = new SocketTimeoutException("timeout");
        if (iOException != null) {
            socketTimeoutException.initCause(iOException);
        }
        return socketTimeoutException;
    }

    @Override // okio.AsyncTimeout
    public final void timedOut() {
        // The stream is reset with CANCEL before the connection lock is taken.
        this.stream.sendReset(ErrorCode.CANCEL);
        Http2Connection http2Connection = this.stream.connection;
        synchronized (http2Connection) {
            long j = http2Connection.unackedBytes;
            long j2 = http2Connection.lastPingNanos;
            // When unackedBytes is below lastPingNanos, nothing is scheduled. Otherwise
            // lastPingNanos rises by one and bytesSentTotal becomes a point one second from now.
            if (j < j2) {
                return;
            }
            http2Connection.lastPingNanos = j2 + 1;
            http2Connection.bytesSentTotal = System.nanoTime() + 1000000000;
        }
        // Scheduled with zero delay outside the lock; the task is named after the connection plus
        // " ping".
        http2Connection.writerExecutor.schedule(new CacheTrimTask(0, http2Connection, ConcatHashUtils.concat2(http2Connection.connectionName, " ping")), 0L);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
