/*
 * Buffers the bytes written to an HTTP/2 stream and sends them as data frames through the stream's
 * connection. write sends frames while 16384 or more bytes are buffered, and flush sends
 * everything buffered, flushing the connection after each frame. close sends what remains with the
 * end-of-stream flag, or an empty final frame when nothing is buffered and no error is set, then
 * marks the sink closed and closes the stream. emitDataFrame waits on the stream's monitor while
 * its byte counters leave no room, bounded by the write timeout.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.io.InterruptedIOException;

import okio.Buffer;
import okio.Sink;
import okio.Timeout;

/** A sink that writes outgoing data frames for a stream. */
public final class StreamSink implements Sink {
    public final boolean outFinished;
    /**
     * Bytes accepted by write but not yet sent; emitDataFrame passes them to connection.data.
     */
    public final Buffer buffer = new Buffer();
    /**
     * Set under the stream's lock in close; emitDataFrame stops waiting once it is true.
     */
    public boolean closed;

    public final Http2Stream stream;

    public StreamSink(Http2Stream http2Stream, boolean b) {
        this.stream = http2Stream;
        this.outFinished = b;
    }

    public final void emitDataFrame(boolean b) {
        try {
            long toWrite;
            boolean outFinishedOnLastFrame;

            // The counters are read and updated under the stream's monitor, and the frame itself
            // is sent after the lock has been released.
            synchronized (this.stream) {
                this.stream.writeTimeout.enter();

                try {
                    // Wait until the stream's write window has room
                    while (this.stream.readBytesTotal >= this.stream.writeBytesMaximum
                        && !this.outFinished
                        && !this.closed
                        && this.stream.getErrorCode() == null) {
                        try {
                            this.stream.wait();
                        } catch (InterruptedException e) {
                            // Restores the interrupt flag before converting to
                            // InterruptedIOException, so callers still see the thread as
                            // interrupted.
                            Thread.currentThread().interrupt();
                            throw new InterruptedIOException();
                        }
                    }
                } finally {
                    this.stream.writeTimeout.exit();
                }

                this.stream.checkNotClosed();
                // For example, with writeBytesMaximum 65535, readBytesTotal 60000 and 10000
                // buffered bytes, min(5535, 10000) = 5535 bytes go into this frame.
                toWrite = Math.min(this.stream.writeBytesMaximum - this.stream.readBytesTotal, this.buffer.size());
                this.stream.readBytesTotal += toWrite;
                // The end-of-stream flag is set only when the caller asks for it and this frame
                // takes everything left in the buffer.
                outFinishedOnLastFrame = b && toWrite == this.buffer.size();
            }

            this.stream.writeTimeout.enter();

            try {
                this.stream.connection.data(this.stream.id, outFinishedOnLastFrame, this.buffer, toWrite);
            } finally {
                this.stream.writeTimeout.exit();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final void write(@NonNull Buffer source, long byteCount) {
        Buffer buffer = this.buffer;
        buffer.write(source, byteCount);

        // Frames are sent while at least 16384 bytes are buffered; a smaller remainder waits for
        // the next write, flush or close.
        while (buffer.size() >= 16384L) {
            this.emitDataFrame(false);
        }
    }

    @Override
    public final void flush() {
        synchronized (this.stream) {
            this.stream.checkNotClosed();
        }

        // The connection is flushed after each frame, not once at the end.
        while (this.buffer.size() > 0L) {
            this.emitDataFrame(false);
            this.stream.connection.flush();
        }

    }

    @NonNull
    @Override
    public final Timeout timeout() {
        return this.stream.writeTimeout;
    }

    @Override
    public final void close() {
        boolean noError;
        synchronized (this.stream) {
            // A repeated close returns here without sending or flushing again.
            if (this.closed) {
                return;
            }

            noError = this.stream.getErrorCode() == null;
        }
        if (!this.stream.sink.outFinished) {
            if (this.buffer.size() > 0L) {
                // Every frame passes true, but only the one that empties the buffer actually
                // carries end-of-stream.
                while (this.buffer.size() > 0L) {
                    this.emitDataFrame(true);
                }
            } else if (noError) {
                // With nothing buffered, an empty data frame with end-of-stream is sent, unless
                // the stream already has an error code.
                this.stream.connection.data(this.stream.id, true, null, 0L);
            }
        }

        synchronized (this.stream) {
            this.closed = true;
        }

        this.stream.connection.flush();
        this.stream.close();
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
