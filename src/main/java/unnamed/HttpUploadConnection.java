package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.nio.ByteBuffer;
import java.nio.channels.WritableByteChannel;
import java.util.concurrent.Executor;

import org.chromium.net.UploadDataProvider;

/**
 * Writes an upload's body to the output stream of a java.net connection: WriteStreamTask step 0
 * connects and opens the stream, each chunk is written to the channel, and the stream is closed at
 * the end. uploadStatus is the request, whose progress tells connecting (10) from waiting for the
 * response (12).
 */
public final class HttpUploadConnection extends UploadRequest {
    public final FallbackUrlRequest request;
    public final FallbackUrlRequest uploadStatus;
    public final HttpURLConnection connection;
    public WritableByteChannel channel;
    public OutputStream stream;

    public HttpUploadConnection(FallbackUrlRequest request, Executor userExecutor, Executor executor, HttpURLConnection connection,
            UploadDataProvider provider) {
        super(userExecutor, executor, provider);
        this.request = request;
        this.uploadStatus = request;
        this.connection = connection;
    }

    @Override
    public final void begin(long totalBytes) throws IOException {
        if (this.channel == null) {
            if (totalBytes > 0) {
                this.connection.setFixedLengthStreamingMode(totalBytes);
            } else {
                this.connection.setChunkedStreamingMode(8192);
            }
        }
        new WriteStreamTask(this, 0).run();
    }

    @Override
    public final int write(ByteBuffer buffer) throws IOException {
        int written = 0;
        while (buffer.hasRemaining()) {
            written += this.channel.write(buffer);
        }
        this.stream.flush();
        return written;
    }

    @Override
    public final void finish() throws IOException {
        if (this.stream != null) {
            this.stream.close();
        }
    }

    @Override
    public final void onFailure(Throwable error) {
        this.request.reportFailure(new CronetCallbackException("Exception received from UploadDataProvider", error));
    }
}
