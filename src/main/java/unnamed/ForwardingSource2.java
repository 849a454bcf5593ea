/*
 * Base okio Source that reads from a Connection's buffered source. Reads go through a
 * ForwardingTimeout wrapped around that source's own timeout. If a read throws IOException, the
 * connection owner's onReadError runs, then closeSource, and then the exception is rethrown to the
 * caller.
 */
package unnamed;

import java.io.IOException;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingTimeout;
import okio.Source;
import okio.Timeout;

public abstract class ForwardingSource2
implements Source {
    public boolean closed;
    public final Connection connection;
    public final ForwardingTimeout forwardingTimeout;

    public ForwardingSource2(Connection connection) {
        this.connection = connection;
        this.forwardingTimeout = new ForwardingTimeout(((BufferedSource) connection.source).timeout());
    }

    public final void closeSource() {
        Connection connection = this.connection;
        int state = connection.state;
        // State 6 is what this method sets on success, so a repeat call returns without effect.
        if (state == 6) {
            return;
        }
        // Only state 5 may close. The wrapper is pointed at Timeout.NONE first, and then the
        // detached real timeout has its deadline and timeout cleared.
        if (state == 5) {
            ForwardingTimeout timeout = this.forwardingTimeout;
            Timeout delegate = timeout.delegate();
            timeout.setDelegate(Timeout.NONE);
            delegate.clearDeadline();
            delegate.clearTimeout();
            connection.state = 6;
            return;
        }
        // Any other state goes to fail, with the state concatenated into the message.
        GlobalDownloadCleanupHelper.fail(ObjectUtils.concat(state, "state: "));
    }

    @Override
    public final Timeout timeout() {
        return this.forwardingTimeout;
    }

    @Override
    public long read(Buffer sink, long byteCount) throws IOException {
        Connection connection = this.connection;
        try {
            return ((BufferedSource) connection.source).read(sink, byteCount);
        } catch (IOException iOException) {
            ((ConnectionOwner) connection.owner).onReadError();
            this.closeSource();
            throw iOException;
        }
    }
}
