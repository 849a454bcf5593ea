package unnamed;

/**
 * Presents the platform's UploadDataSink as Cronet's, so that a Cronet UploadDataProvider can feed a
 * platform request (ChromiumUploadDataProvider); each call is forwarded unchanged.
 */
public final class UploadDataSinkWrapper extends org.chromium.net.UploadDataSink {
    public final android.net.http.UploadDataSink sink;

    public UploadDataSinkWrapper(android.net.http.UploadDataSink sink) {
        this.sink = sink;
    }

    @Override
    public final void onReadSucceeded(boolean finalChunk) {
        this.sink.onReadSucceeded(finalChunk);
    }

    @Override
    public final void onReadError(Exception exception) {
        this.sink.onReadError(exception);
    }

    @Override
    public final void onRewindSucceeded() {
        this.sink.onRewindSucceeded();
    }

    @Override
    public final void onRewindError(Exception exception) {
        this.sink.onRewindError(exception);
    }
}
