/*
 * Task that writes an HTTP/2 stream reset carrying the error code in data for the stream numbered
 * offset.
 */
package unnamed;

import java.io.IOException;

public final class WriteTask extends Task2 {
    public final Http2Connection connection;
    public final int offset;
    public final ErrorCode data;

    public WriteTask(String name, Http2Connection connection, int offset, ErrorCode data) {
        super(name, true);
        this.connection = connection;
        this.offset = offset;
        this.data = data;
    }

    @Override
    public final long execute() {
        Http2Connection connection = this.connection;
        try {
            if (false) {
                throw (IOException) null;
            }
            connection.writer.rstStream(this.offset, this.data);
            return -1;
        }
        catch(IOException e) {
            // A write failure fails the whole connection. Either way, -1 is returned.
            connection.failConnection(e);
            return -1;
        }
    }
}
