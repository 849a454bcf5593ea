/*
 * Feeds an upload body to Cronet from a file channel that is opened only when first needed.
 * getLength, read and rewind all get the channel through getChannel, which opens it at most once
 * using double-checked locking on lock and the volatile channel field. close closes the channel
 * only if it was ever opened.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

import org.chromium.net.UploadDataProvider;
import org.chromium.net.UploadDataSink;

/**
 * A {@link UploadDataProvider} that uploads the bytes from a {@link FileChannel}.
 */
public final class FileUploadDataProvider extends UploadDataProvider {

    public final Object lock;
    public final FileChannelOpener source;

    public volatile FileChannel channel;

    public FileUploadDataProvider(FileChannelOpener source) {
        lock = new Object();
        this.source = source;
    }

    /**
     * The unlocked null check keeps later calls lock-free. The second check inside the lock stops
     * two first callers from both opening a channel.
     */
    public final FileChannel getChannel() throws IOException {
        if (channel == null) {
            synchronized (lock) {
                if (channel == null) {
                    channel = source.openChannel();
                }
            }
        }
        return channel;
    }

    @Override
    public void close() throws IOException {
        FileChannel fileChannel = channel;
        if (fileChannel != null) {
            fileChannel.close();
        }
    }

    @Override
    public long getLength() throws IOException {
        return getChannel().size();
    }

    @Override
    public void read(UploadDataSink uploadDataSink, ByteBuffer byteBuffer) throws IOException {
        if (byteBuffer.hasRemaining()) {
            FileChannel fileChannel = getChannel();
            int bytesReadSum = 0;
            int bytesRead = 0;
            // Reads again until at least one byte arrives or the channel reports end of file (-1),
            // so a zero-byte read is retried rather than reported.
            while (bytesRead != -1 && bytesReadSum == 0) {
                bytesRead = fileChannel.read(byteBuffer);
                bytesReadSum += bytesRead;
            }
            // false tells Cronet this was not the final chunk.
            uploadDataSink.onReadSucceeded(false);
        } else {
            Assertions.fail("Cronet passed a buffer with no bytes remaining");
        }
    }

    @Override
    public void rewind(UploadDataSink uploadDataSink) throws IOException {
        // Moving the position back to 0 lets Cronet resend the body from the start.
        getChannel().position(0);
        uploadDataSink.onRewindSucceeded();
    }
}
