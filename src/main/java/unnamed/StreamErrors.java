package unnamed;

import java.io.IOException;

/**
 * Failures of an HTTP/2 stream's writing side.
 */
public final class StreamErrors {
    private StreamErrors() {
    }

    public static void fail(String message) throws IOException {
        throw new IOException(message);
    }
}
