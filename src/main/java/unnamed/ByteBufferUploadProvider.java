/*
 * Cronet upload body that either serves bytes from a ByteBuffer (kind 0) or forwards calls to a
 * wrapped UploadDataProvider (any other kind). In buffer mode getLength is the buffer's limit,
 * each read copies as much as fits into Cronet's buffer, and rewind resets the position to zero.
 * close forwards only for kind 1 and otherwise uses the base close.
 */
package unnamed;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

import org.chromium.net.UploadDataProvider;
import org.chromium.net.UploadDataSink;

public final class ByteBufferUploadProvider extends UploadDataProvider {
    /**
     * 0 selects buffer mode; source must have the type that each branch casts to, or a
     * ClassCastException is thrown.
     */
    public final int kind;
    public final Object source;

    public ByteBufferUploadProvider(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public void close() throws IOException {
        switch (kind) {
            case 1: {
                ((UploadDataProvider) source).close();
                return;
            }
            default: {
                super.close();
            }
        }
    }

    @Override
    public final long getLength() throws IOException {
        return switch (kind) {
            case 0 -> ((ByteBuffer) source).limit();
            default -> ((UploadDataProvider) source).getLength();
        };
    }

    @Override
    public final void read(UploadDataSink sink, ByteBuffer dst) throws IOException {
        int k = kind;
        Object src = source;
        switch (k) {
            case 0: {
                ByteBuffer src2 = (ByteBuffer) src;
                if (dst.hasRemaining()) {
                    if (dst.remaining() >= src2.remaining()) {
                        dst.put(src2);
                    } else {
                        // Copy only as much as fits, then restore the limit.
                        int originalLimit = src2.limit();
                        int position = src2.position();
                        ((Buffer) src2).limit(dst.remaining() + position);
                        dst.put(src2);
                        ((Buffer) src2).limit(originalLimit);
                    }
                    // false is the final-chunk flag, which is right here because the total length
                    // is reported by getLength.
                    sink.onReadSucceeded(false);
                } else {
                    Assertions.fail("Cronet passed a buffer with no bytes remaining");
                }
                return;
            }
            default: {
                ((UploadDataProvider) src).read(sink, dst);
            }
        }
    }

    @Override
    public final void rewind(UploadDataSink sink) throws IOException {
        int k = kind;
        Object src = source;
        switch (k) {
            case 0: {
                ((Buffer) (ByteBuffer) src).position(0);
                sink.onRewindSucceeded();
                return;
            }
            default: {
                ((UploadDataProvider) src).rewind(sink);
            }
        }
    }
}
