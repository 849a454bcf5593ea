/*
 * Adapts an org.chromium.net UploadDataProvider to the android.net.http UploadDataProvider type:
 * getLength and close go straight to the delegate, while read and rewind wrap the platform sink in
 * a new UploadDataSinkWrapper on each call.
 */
package unnamed;

import android.net.http.UploadDataProvider;
import android.net.http.UploadDataSink;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Objects;

public final class ChromiumUploadDataProvider extends UploadDataProvider {
    public final org.chromium.net.UploadDataProvider delegate;

    public ChromiumUploadDataProvider(org.chromium.net.UploadDataProvider uploadDataProvider) {
        // A null delegate fails here with this message rather than at the first upload call.
        Objects.requireNonNull(uploadDataProvider, "Invalid UploadDataProvider.");
        this.delegate = uploadDataProvider;
    }

    public final long getLength() throws IOException {
        return this.delegate.getLength();
    }

    public final void read(UploadDataSink uploadDataSink, ByteBuffer byteBuffer) throws IOException {
        this.delegate.read(new UploadDataSinkWrapper(uploadDataSink), byteBuffer);
    }

    public final void rewind(UploadDataSink uploadDataSink) throws IOException {
        this.delegate.rewind(new UploadDataSinkWrapper(uploadDataSink));
    }

    @Override
    public final void close() throws IOException {
        this.delegate.close();
    }
}
