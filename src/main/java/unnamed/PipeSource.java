/*
 * Reads the receive side of an HTTP/2 stream. read copies data out of receiveBuffer, waits on the
 * stream's monitor while the buffer is empty, and sends flow-control window updates as bytes are
 * consumed. close discards unread data, wakes any waiting reader and acknowledges the discarded
 * bytes. Access to the buffer and the flags happens while holding the Http2Stream monitor, and a
 * wait in read ends only when something calls notifyAll on the stream, as close does.
 */
package unnamed;

import java.io.IOException;
import java.io.InterruptedIOException;

import okio.Buffer;
import okio.Source;
import okio.Timeout;

public final class PipeSource implements Source {
    public final Buffer readBuffer;
    public final Buffer receiveBuffer;
    public final long maxLength;
    public final Http2Stream stream;
    public boolean closed;
    /**
     * When true, read ignores the stream's error code and returns -1 at once on an empty buffer
     * instead of waiting.
     */
    public boolean waitForData;

    public PipeSource(Http2Stream stream, long maxLength, boolean waitForData) {
        this.stream = stream;
        this.maxLength = maxLength;
        this.waitForData = waitForData;
        this.readBuffer = new Buffer();
        this.receiveBuffer = new Buffer();
    }

    /**
     * Acknowledges bytes at connection level through writeWindowUpdate, separately from the
     * per-stream update that read sends.
     */
    public final void sendWindowUpdate(long j) {
        byte[] EMPTY_BYTE_ARRAY = Util2.EMPTY_BYTE_ARRAY;
        this.stream.connection.writeWindowUpdate(j);
    }

    @Override
    public final void close() throws IOException {
        long bytesToAcknowledge;
        Http2Stream http2Stream = this.stream;
        // Discarded bytes were never read, so they are acknowledged after the lock is released to
        // give the window back to the peer. notifyAll wakes any thread blocked in read, which then
        // fails with "stream closed".
        synchronized (http2Stream) {
            this.closed = true;
            Buffer buffer = this.receiveBuffer;
            bytesToAcknowledge = buffer.size();
            buffer.skip(bytesToAcknowledge);
            http2Stream.notifyAll();
        }
        if (bytesToAcknowledge > 0) {
            this.sendWindowUpdate(bytesToAcknowledge);
        }
        this.stream.close();
    }

    @Override
    public final Timeout timeout() {
        return this.stream.readTimeout;
    }

    @Override
    public final long read(Buffer buffer, long j) throws IOException {
        long read;
        IOException iOException;
        int waited;
        do {
            Http2Stream http2Stream = this.stream;
            synchronized (http2Stream) {
                // The timeout is entered on each pass, and the finally block calls
                // exitAndThrowIfTimedOut after every pass, including one that throws.
                http2Stream.readTimeout.enter();
                try {
                    // The error is only recorded here, so data already buffered is delivered
                    // first; it is thrown only when a pass ends with nothing read.
                    if (http2Stream.getErrorCode() != null && !this.waitForData) {
                        iOException = http2Stream.errorException;
                        if (iOException == null) {
                            iOException = new StreamResetException(http2Stream.getErrorCode());
                        }
                    } else {
                        iOException = null;
                    }
                    if (this.closed) {
                        throw new IOException("stream closed");
                    }
                    Buffer buffer2 = this.receiveBuffer;
                    long available = buffer2.size();
                    waited = 0;
                    if (available > 0L) {
                        // A single call copies at most 8192 bytes and at most j bytes.
                        read = buffer2.read(buffer, Math.min(j, Math.min(8192L, available)));
                        // c counts bytes that were read but not yet acknowledged for this stream.
                        // With an initial window of 65536, an update is sent once c reaches 32768,
                        // and writeBytesTotal then catches up to readBytesAcknowledged.
                        long c = (http2Stream.readBytesAcknowledged += read) - http2Stream.writeBytesTotal;
                        if (iOException == null && c >= http2Stream.connection.okHttpSettings.getInitialWindowSize() / 2) {
                            http2Stream.connection.sendWindowUpdate(http2Stream.id, c);
                            http2Stream.writeBytesTotal = http2Stream.readBytesAcknowledged;
                        }
                    } else {
                        if (!this.waitForData && iOException == null) {
                            try {
                                http2Stream.wait();
                                waited = 1;
                            } catch (InterruptedException interruptedException) {
                                Thread.currentThread().interrupt();
                                throw new InterruptedIOException();
                            }
                        }
                        read = -1L;
                    }
                } finally {
                    http2Stream.readTimeout.exitAndThrowIfTimedOut();
                }
            }
        } while (waited != 0);
        // Every successful read also acknowledges its bytes at connection level.
        if (read != -1L) {
            this.sendWindowUpdate(read);
            return read;
        }
        if (iOException != null) {
            throw iOException;
        }
        return -1L;
    }
}
