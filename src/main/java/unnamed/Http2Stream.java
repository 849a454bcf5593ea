/*
 * Tracks one HTTP/2 stream's state on its connection: received header blocks queue up, a
 * PipeSource and a StreamSink carry the inbound and outbound halves, and an error code, once set,
 * marks the stream reset. close, receiveHeaders and closeInternal read or change that state under
 * the stream's lock, then call the connection outside it to remove the stream or write a reset
 * frame. closeInternal records an error only once, so sendReset and closeLater together write at
 * most one frame per stream.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayDeque;

public final class Http2Stream {
    public ErrorCode errorCode;
    public IOException errorException;
    public boolean hasResponseHeaders;
    public final Http2Connection connection;
    public final int id;
    public long readBytesAcknowledged;
    public long readBytesTotal;
    public final PingTimeout readTimeout;
    public final ArrayDeque headersQueue;
    public long writeBytesMaximum;
    public long writeBytesTotal;
    public final PingTimeout writeTimeout;
    public final StreamSink sink;
    public final PipeSource source;

    /**
     * A locally initiated stream must be created with null headers, and a remote one with headers;
     * breaking either rule calls Assertions.fail.
     */
    public Http2Stream(int id, Http2Connection connection, boolean outFinished, boolean inFinished, Headers headers) {
        this.id = id;
        this.connection = connection;
        // The send limit starts at the peer's advertised initial window, while the source buffer
        // uses this side's own setting.
        this.writeBytesMaximum = connection.peerSettings.initialWindowSize();
        this.headersQueue = new ArrayDeque();
        this.source = new PipeSource(this, connection.okHttpSettings.initialWindowSize(), inFinished);
        this.sink = new StreamSink(this, outFinished);
        this.readTimeout = new PingTimeout(this);
        this.writeTimeout = new PingTimeout(this);
        if (headers != null) {
            if (this.isLocallyInitiated()) {
                Assertions.fail("locally-initiated streams shouldn't have headers yet");
                throw null;
            }
            this.headersQueue.add(headers);
            return;
        }
        if (!this.isLocallyInitiated()) {
            Assertions.fail("remotely-initiated streams should have headers");
            throw null;
        }
    }

    /**
     * Cancels the stream when the source is closed while waitForData is false and the sink is
     * finished or closed; otherwise it drops the stream from the connection once it is no longer
     * open.
     */
    public final void close() {
        boolean cancel;
        boolean open;
        byte[] emptyBytes = Util2.EMPTY_BYTES;
        synchronized (this) {
            PipeSource pipeSource = this.source;
            if (!pipeSource.waitForData && pipeSource.closed) {
                StreamSink streamSink = this.sink;
                cancel = streamSink.outFinished || streamSink.closed;
            } else {
                cancel = false;
            }
            open = this.isOpen();
        }
        // Both decisions are taken under the lock but acted on after it, so the connection is
        // called without holding this stream's monitor.
        if (cancel) {
            this.closeLater(ErrorCode.CANCEL, null);
            return;
        }
        if (!open) {
            this.connection.removeStream(this.id);
        }
    }

    /**
     * Example: no error, source closed, sink outFinished, but no response headers yet gives true;
     * once headers arrive the same state gives false.
     */
    public final boolean isOpen() {
        synchronized (this) {
            if (this.errorCode == null) {
                PipeSource pipeSource = this.source;
                if (pipeSource.waitForData || pipeSource.closed) {
                    StreamSink streamSink = this.sink;
                    if ((streamSink.outFinished || streamSink.closed) && this.hasResponseHeaders) {
                        return false;
                    }
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Fails, returning false, if an error is already set or if both source.waitForData and
     * sink.outFinished hold; a true result also removes the stream from the connection.
     */
    public final boolean closeInternal(ErrorCode errorCode, IOException exception) {
        byte[] emptyBytes = Util2.EMPTY_BYTES;
        synchronized (this) {
            if (this.getErrorCode() != null) {
                return false;
            }
            PipeSource pipeSource = this.source;
            if (pipeSource.waitForData && this.sink.outFinished) {
                return false;
            }
            this.errorCode = errorCode;
            this.errorException = exception;
            // Wakes threads waiting on this stream's monitor so they see the new error.
            this.notifyAll();
        }
        this.connection.removeStream(this.id);
        return true;
    }

    /**
     * Throws when the sink is closed or finished, then, if the stream was reset, throws the stored
     * exception or a StreamResetException wrapping the code; returns normally otherwise.
     */
    public final void checkNotClosed() {
        try {
            StreamSink streamSink = this.sink;
            if (!streamSink.closed) {
                if (!streamSink.outFinished) {
                    ErrorCode errorCode = this.errorCode;
                    if (errorCode != null) {
                        IOException exception = this.errorException;
                        throw exception == null ? new StreamResetException(errorCode) : exception;
                    }
                    return;
                }
                StreamErrors.fail("stream finished");
                return;
            }
            StreamErrors.fail("stream closed");
        } catch (Throwable throwable) {
            // Passes the caught throwable on unchanged, so a stored checked IOException escapes
            // this undeclared method.
            throw sneakyThrow(throwable);
        }
    }

    // Odd stream ids belong to streams opened by this side.
    public final boolean isLocallyInitiated() {
        return (this.id & 1) == 1;
    }

    /**
     * A remotely initiated stream must have received headers before its sink is handed out; a
     * locally initiated one may write at once.
     */
    public final StreamSink getSink() {
        synchronized (this) {
            if (!this.hasResponseHeaders && !this.isLocallyInitiated()) {
                throw new IllegalStateException("reply before requesting the sink");
            }
        }
        return this.sink;
    }

    public final synchronized ErrorCode getErrorCode() {
        return this.errorCode;
    }

    /**
     * Only the caller whose closeInternal succeeds writes the reset frame.
     */
    public final void sendReset(ErrorCode errorCode) {
        if (!this.closeInternal(errorCode, null)) {
            return;
        }
        this.connection.writeSynReset(this.id, errorCode);
    }

    /**
     * Like sendReset, but the frame goes out through the connection's writer, and the exception is
     * kept for checkNotClosed to throw.
     */
    public final void closeLater(ErrorCode errorCode, IOException exception) {
        if (!this.closeInternal(errorCode, exception)) {
            return;
        }
        int streamId = this.id;
        this.connection.writer.writeData(streamId, errorCode);
    }

    /**
     * The first block is always queued and sets hasResponseHeaders; a later block that ends the
     * inbound side is dropped, while other later blocks are queued.
     */
    public final void receiveHeaders(Headers headers, boolean inFinished) {
        boolean open;
        byte[] emptyBytes = Util2.EMPTY_BYTES;
        synchronized (this) {
            if (this.hasResponseHeaders && inFinished) {
                this.source.getClass();
            } else {
                this.hasResponseHeaders = true;
                this.headersQueue.add(headers);
            }
            if (inFinished) {
                // waitForData set here is what isOpen and closeInternal read as the inbound side
                // being finished.
                this.source.waitForData = true;
            }
            open = this.isOpen();
            // Wakes readers waiting on this stream for queued headers.
            this.notifyAll();
        }
        if (open) return;
        this.connection.removeStream(this.id);
    }

    // Rethrows any throwable without it having to be declared.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
