/*
 * Exposes exactly a given number of bytes from an exchange's source, as for a fixed-length body.
 * Each read is capped at the bytes left and at 8192, and the underlying source closes as soon as
 * the count reaches zero. An early end of stream raises a ProtocolException and bars the
 * connection from new streams. close tries to drain any remainder and, if that fails, also bars
 * the connection.
 */
package unnamed;

import java.io.IOException;
import java.net.ProtocolException;

import okio.Buffer;

public final class LimitedSource extends ForwardingSource2 {
    public long bytesRemaining;
    public final Exchange exchange;

    public LimitedSource(Exchange exchange, long j) {
        super(exchange);
        this.exchange = exchange;
        this.bytesRemaining = j;
        // A zero-length body is already complete, so the source closes at once and read returns
        // -1.
        if (j == 0) {
            closeSource();
        }
    }

    @Override
    public final void close() {
        if (closed) return;
        if (bytesRemaining != 0) {
            boolean discardSuccess;
            try {
                discardSuccess = Util2.discard(this, 100);
            } catch (Exception e) {
                // discard() does not declare IOException, so it is caught through its supertype
                if (!(e instanceof IOException)) {
                    throw e;
                }
                discardSuccess = false;
            }
            // When the rest cannot be drained, the connection takes no new streams, so it is not
            // reused with unread bytes on it.
            if (!discardSuccess) {
                Connection conn = (Connection) exchange.connection;
                conn.noNewStreams();
                closeSource();
            }
        }
        // Set last, so a second close returns at once.
        closed = true;
    }

    @Override
    public final long read(Buffer sink, long byteCount) {
        // Reading after close fails through Assertions.fail.
        if (!(!closed)) {
            Assertions.fail("closed");
            return 0;
        }
        if (bytesRemaining == 0) return -1;
        // For example, 20000 bytes left and a byteCount of 65536 request at most 8192 bytes.
        long read = super.read(sink, Math.min(Math.min(bytesRemaining, byteCount), 8192L));
        if (read == -1) {
            Connection conn = (Connection) exchange.connection;
            conn.noNewStreams();
            ProtocolException protocolException = new ProtocolException("unexpected end of stream");
            closeSource();
            throw sneakyThrow(protocolException);
        }
        bytesRemaining -= read;
        if (bytesRemaining == 0) {
            closeSource();
        }
        return read;
    }

    // read() does not declare checked exceptions, so they are rethrown unchecked
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
