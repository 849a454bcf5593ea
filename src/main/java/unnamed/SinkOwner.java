package unnamed;

import okio.BufferedSink;

/**
 * The HTTP/1 side of a connection that a request body is written through: the connection's
 * sink and the exchange state (3 once the request body is written).
 */
public final class SinkOwner {
    public final BufferedSink sink;
    public int state;

    public SinkOwner(BufferedSink sink) {
        this.sink = sink;
    }
}
