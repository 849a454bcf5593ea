/*
 * Thin subclass that passes its byte array, two ints and flag to ps unchanged.
 */
package unnamed;

import dramerex.ps;

public final class ByteSegment extends ps {
    public ByteSegment(byte[] bArr, int i, int i2, boolean z) {
        super(bArr, i, i2, z);
    }
}
