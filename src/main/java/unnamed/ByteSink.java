/*
 * Abstract byte sink writing from bArr with i and i2; may throw IOException.
 */
package unnamed;

import java.io.IOException;

public abstract class ByteSink {

    public abstract void writeBytes(byte[] bArr, int i, int i2) throws IOException;
}
