package unnamed;

import java.util.Iterator;

/**
 * An iterator over a sequence of byte values.
 */
public interface ByteIterator extends Iterator {
    /**
     * Returns the next byte.
     */
    public byte nextByte();
}
