package unnamed;

import java.io.Closeable;

/**
 * The body of an HTTP response; closing it releases what it reads from.
 */
public abstract class HttpBody implements Closeable {
    @Override
    public abstract void close();
}
