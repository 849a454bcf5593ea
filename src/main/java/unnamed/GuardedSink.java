/*
 * An okio Sink that passes writes and flushes to the owner's BufferedSink until it is closed, and
 * exposes a ForwardingTimeout wrapping that sink's timeout. Close takes effect once: it detaches
 * and clears the wrapped timeout and sets the owner's state to 3. After that, writes fail with
 * "closed" and flushes do nothing.
 */
package unnamed;

import java.io.IOException;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingTimeout;
import okio.Sink;
import okio.Timeout;

public final class GuardedSink implements Sink {
    public boolean closed;
    public final SinkOwner owner;
    public final ForwardingTimeout timeout;

    public GuardedSink(SinkOwner sinkOwner) {
        this.owner = sinkOwner;
        this.timeout = new ForwardingTimeout(((BufferedSink) this.owner.sink).timeout());
    }

    @Override
    public Timeout timeout() {
        return this.timeout;
    }

    @Override
    public void write(Buffer source, long byteCount) throws IOException {
        if (!this.closed) {
            // Checks byteCount against the source size, starting from offset 0, before any bytes
            // move.
            Util2.checkOffsetAndCount(source.size(), 0L, byteCount);
            ((BufferedSink) this.owner.sink).write(source, byteCount);
            return;
        }
        Assertions.fail("closed");
    }

    @Override
    public void flush() throws IOException {
        if (!this.closed) {
            ((BufferedSink) this.owner.sink).flush();
        }
    }

    @Override
    public void close() {
        // A repeated close returns at once, so only the first call clears the timeout and sets the
        // owner's state.
        if (!this.closed) {
            this.closed = true;
            ForwardingTimeout forwardingTimeout = this.timeout;
            // Detaches the forwarding timeout before calling clearDeadline and clearTimeout on the
            // old delegate.
            Timeout delegate = forwardingTimeout.delegate();
            forwardingTimeout.setDelegate(Timeout.NONE);
            delegate.clearDeadline();
            delegate.clearTimeout();
            this.owner.state = 3;
        }
    }
}
