/*
 * Runs the HTTP/2 read loop for an Http2Session. The first frame read must be the SETTINGS
 * preface; after that, frames are read, with this task passed as the handler, until the reader
 * reports no more. However the loop ends, the session is closed with error codes chosen by the
 * outcome, and the reader is closed quietly.
 */
package unnamed;

import java.io.IOException;

public final class Http2ReaderTask implements ResultSupplier {
    public final Http2Session connection;
    public final BufferedSourceAdapter reader;

    public Http2ReaderTask(Http2Session connection, BufferedSourceAdapter reader) {
        this.connection = connection;
        this.reader = reader;
    }

    @Override
    public final Object invoke() {
        Http2Session connection = this.connection;
        BufferedSourceAdapter reader = this.reader;
        // INTERNAL_ERROR remains only when something other than an IOException leaves the loop.
        // The finally block still closes the session with it.
        ErrorCode connectionError = ErrorCode.INTERNAL_ERROR;
        ErrorCode streamError = ErrorCode.INTERNAL_ERROR;
        IOException e = null;
        try {
            if (!reader.nextFrame(true, this)) {
                throw new IOException("Required SETTINGS preface not received");
            }
            while (reader.nextFrame(false, this)) {
            }
            // A clean end of frames closes the connection with NO_ERROR and the streams with
            // CANCEL. An IOException uses PROTOCOL_ERROR for both and is passed on as the cause.
            connectionError = ErrorCode.NO_ERROR;
            streamError = ErrorCode.CANCEL;
        } catch (IOException p1) {
            e = p1;
            connectionError = ErrorCode.PROTOCOL_ERROR;
            streamError = ErrorCode.PROTOCOL_ERROR;
        } finally {
            connection.close(connectionError, streamError, e);
            Util2.closeQuietly(reader);
        }
        return UnitValue.INSTANCE;
    }
}
