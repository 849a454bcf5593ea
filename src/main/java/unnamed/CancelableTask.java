/*
 * A queued task that cancels a stream on an Http2Connection. Kinds 0 and 1 write an RST_STREAM
 * with CANCEL for requestId and then remove that id from the session's pushRequests while holding
 * the session's lock. Any other kind only removes the id. runOnce returns -1 in every branch.
 */
package unnamed;

import java.io.IOException;
import java.util.List;

public final class CancelableTask extends QueueTask {
    public final int kind;
    public final Http2Connection session;
    public final int requestId;

    public CancelableTask(String name, Http2Connection session, int requestId, List list, boolean z) {
        super(name, true);
        this.kind = 0;
        this.session = session;
        this.requestId = requestId;
    }

    @Override
    public final long runOnce() {
        switch (kind) {
            case 0:
                session.protocol.getClass();
                try {
                    session.writer.rstStream(requestId, ErrorCode.CANCEL);
                    // The removal is synchronized on the session object, the same lock the default
                    // branch uses for pushRequests.
                    synchronized (session) {
                        session.pushRequests.remove(requestId);
                    }
                } catch (IOException e) {
                }
                return -1L;
            case 1:
                session.protocol.getClass();
                try {
                    session.writer.rstStream(requestId, ErrorCode.CANCEL);
                    synchronized (session) {
                        session.pushRequests.remove(requestId);
                    }
                } catch (IOException e) {
                }
                return -1L;
            default:
                Http2Connection http2Connection = session;
                http2Connection.protocol.getClass();
                synchronized (http2Connection) {
                    http2Connection.pushRequests.remove(requestId);
                }
                return -1L;
        }
    }

    /**
     * kind picks the runOnce branch: 0 or 1 resets the stream first, and any other value only
     * removes the request id.
     */
    public CancelableTask(String name, Http2Connection session, int requestId, Object obj, int kind) {
        super(name, true);
        this.kind = kind;
        this.session = session;
        this.requestId = requestId;
    }
}
