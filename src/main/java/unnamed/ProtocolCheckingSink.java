/*
 * Wraps a sink for a request body and enforces its declared length. Write rejects data that would
 * exceed it, and close rejects a body that ends short; both compare against the running
 * bytesReceived count. IO failures from the wrapped sink, and a successful close, go through
 * handleError, which uses the failed flag to report completion to the exchange only once.
 */
package unnamed;

import java.io.IOException;
import java.net.ProtocolException;

import okio.Buffer;
import okio.ForwardingSink;
import okio.Sink;

public final class ProtocolCheckingSink
extends ForwardingSink {
    public final Exchange exchange;
    public final long expectedLength;
    public boolean failed;
    public long bytesReceived;
    public boolean closed;

    public ProtocolCheckingSink(Exchange exchange, Sink sink, long l) {
        super(sink);
        this.exchange = exchange;
        this.expectedLength = l;
    }

    @Override
    public final void close() throws IOException {
        // Repeated closes do nothing; closed is set before the length check, so a short body
        // throws on the first close only.
        if (this.closed) {
            return;
        }
        this.closed = true;
        // -1 means the body length is unknown
        if (this.expectedLength != -1L && this.bytesReceived != this.expectedLength) {
            throw new ProtocolException("unexpected end of stream");
        }
        try {
            super.close();
            // A successful close still reports completion to the exchange, with a null exception.
            this.handleError(null);
        }
        catch (IOException iOException) {
            throw this.handleError(iOException);
        }
    }

    @Override
    public final void flush() throws IOException {
        try {
            super.flush();
        }
        catch (IOException iOException) {
            throw this.handleError(iOException);
        }
    }

    @Override
    public final void write(Buffer buffer, long l) throws IOException {
        if (this.closed) {
            Assertions.fail("closed");
            return;
        }
        // Example: with expectedLength 10 and 8 bytes already written, writing 3 more throws
        // "expected 10 bytes but received 11" before anything reaches the wrapped sink.
        if (this.expectedLength != -1L && this.bytesReceived + l > this.expectedLength) {
            throw new ProtocolException("expected " + this.expectedLength + " bytes but received " + (this.bytesReceived + l));
        }
        try {
            super.write(buffer, l);
            // The count grows only after the delegate accepted the bytes, so a failed write is not
            // counted.
            this.bytesReceived += l;
        }
        catch (IOException iOException) {
            throw this.handleError(iOException);
        }
    }

    /** Reports completion to the exchange only once; later calls pass the exception through. */
    public final IOException handleError(IOException e) {
        if (this.failed) {
            return e;
        }
        this.failed = true;
        return this.exchange.bodyComplete(false, true, e);
    }
}
