package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

import org.chromium.net.UploadDataProvider;
import org.chromium.net.UploadDataSink;

/**
 * The sink that the data provider of an upload fills, for requests run without the native network
 * stack: the provider is asked for the body chunk by chunk on the user's executor, and each chunk
 * is written out on the upload executor. state: 0 waiting for a chunk, 1 waiting for a rewind,
 * 2 writing a chunk, 3 not started. Subclasses open the connection, write the chunks and report
 * failures.
 */
public abstract class UploadRequest extends UploadDataSink {
    public final AtomicInteger state = new AtomicInteger(3);
    public final Executor userExecutor;
    public final Executor executor;
    public final UploadDataProvider handler;
    public ByteBuffer buffer;
    public long totalBytes;
    public long writtenBytes;

    public UploadRequest(Executor userExecutor, Executor executor, UploadDataProvider handler) {
        this.userExecutor = new RejectionFallbackExecutor(this, userExecutor);
        this.executor = executor;
        this.handler = handler;
    }

    /** Ends the request with error. */
    public abstract void onFailure(Throwable error);

    /** Called on the upload executor with the body length (-1 when unknown) before the first chunk. */
    public abstract void begin(long totalBytes) throws IOException;

    /** Writes out the chunk in buffer, ready to read, and returns how many bytes it held. */
    public abstract int write(ByteBuffer buffer) throws IOException;

    /** Called once the whole body is written. */
    public abstract void finish() throws IOException;

    /** Runs task on the user's executor under name; an exception from it fails the request. */
    public final void enqueue(Task4 task, String name) {
        this.userExecutor.execute(new DispatchRunnable4(this, name, task, 2));
    }

    private void uploadStep(Task4 step) {
        this.executor.execute(() -> {
            try {
                step.run();
            } catch (Throwable t) {
                onFailure(t);
            }
        });
    }

    /** Starts the upload; after a redirect (firstTime false) the provider is rewound first. */
    public final void start(boolean firstTime) {
        uploadStep(() -> {
            this.totalBytes = this.handler.getLength();
            this.writtenBytes = 0;
            if (this.totalBytes == 0) {
                finish();
                return;
            }
            this.buffer = ByteBuffer.allocateDirect(this.totalBytes > 0 && this.totalBytes < 8192 ? (int) this.totalBytes + 1 : 8192);
            if (firstTime) {
                begin(this.totalBytes);
            } else {
                this.state.set(1);
                enqueue(() -> this.handler.rewind(this), "rewindProvider");
            }
        });
    }

    @Override
    public final void onReadSucceeded(boolean finalChunk) {
        if (!this.state.compareAndSet(0, 2)) {
            throw new IllegalStateException("onReadSucceeded called when not awaiting a read result; was: " + this.state.get());
        }
        uploadStep(() -> {
            this.buffer.flip();
            if (this.totalBytes != -1 && this.totalBytes - this.writtenBytes < this.buffer.remaining()) {
                onFailure(new IllegalArgumentException("Read upload data length exceeds expected length"));
                return;
            }
            this.writtenBytes += write(this.buffer);
            if (this.writtenBytes < this.totalBytes || (this.totalBytes == -1 && !finalChunk)) {
                this.buffer.clear();
                this.state.set(0);
                enqueue(new WriteStreamTask(this, 1), "readFromProvider");
            } else if (this.totalBytes == -1 || this.totalBytes == this.writtenBytes) {
                finish();
            } else {
                onFailure(new IllegalArgumentException("Read upload data length " + this.writtenBytes + " is shorter than expected length " + this.totalBytes));
            }
        });
    }

    @Override
    public final void onReadError(Exception exception) {
        onFailure(exception);
    }

    @Override
    public final void onRewindSucceeded() {
        if (!this.state.compareAndSet(1, 2)) {
            throw new IllegalStateException("onRewindSucceeded called when not awaiting a rewind; was: " + this.state.get());
        }
        uploadStep(() -> begin(this.totalBytes));
    }

    @Override
    public final void onRewindError(Exception exception) {
        onFailure(exception);
    }
}
