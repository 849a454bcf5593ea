package unnamed;

import java.io.IOException;
import java.util.ArrayList;

import okio.Buffer;
import okio.ByteString;
import okio.RealBufferedSource;

/**
 * Reads HPACK-encoded header data and maintains the dynamic header table.
 */
public final class HpackReader {

    /**
     * Every decoded header lands here, including ones too large for the dynamic table.
     */
    public final ArrayList headerList = new ArrayList();
    public final RealBufferedSource source;

    public HeaderEntry dynamicTable[];

    public int dynamicTableCount;

    /** Total {@code hpackSize} of all entries in the dynamic table. */
    public int dynamicTableByteCount;

    /** Slot before the newest dynamic table entry; entries fill the array from its end. */
    public int headerTableHead;

    public HpackReader(HeaderBlockSource source) {

        this.source = new RealBufferedSource(source);
        // Starts with 8 slots and doubles on demand; newer entries sit at lower indexes, the
        // oldest at the end.
        this.dynamicTable = new HeaderEntry[8];
        this.headerTableHead = dynamicTable.length - 1;
    }

    /**
     * Evict the oldest entries from the dynamic table until the given number of bytes is freed.
     * @param bytesToFree       The number of bytes to free from the table.
     * @return                  The number of entries evicted.
     */
    public final int evictEntries(int bytesToFree) {
        int entriesEvicted = 0;
        if (bytesToFree > 0) {
            // determine how many headers need to be evicted.
            for (int j = dynamicTable.length - 1; j >= headerTableHead && bytesToFree > 0; j--) {
                bytesToFree -= dynamicTable[j].hpackSize;
                dynamicTableByteCount -= dynamicTable[j].hpackSize;
                dynamicTableCount--;
                entriesEvicted++;
            }
            HeaderEntry[] src = dynamicTable;
            int start = headerTableHead + 1;
            HeaderEntry[] dst = dynamicTable;
            int to = headerTableHead + 1 + entriesEvicted;
            // Shifts the survivors toward the end so the table stays packed: length 8 with entries
            // at 5 to 7, evicting one moves 5 and 6 to 6 and 7, and head becomes 5.
            System.arraycopy(src, start, dst, to, dynamicTableCount);
            headerTableHead += entriesEvicted;
        }
        return entriesEvicted;
    }

    public final ByteString readByteString() throws IOException {
        byte firstByte = source.readByte();
        // Check if the string is Huffman encoded.
        boolean isHuffmanEncoded = (firstByte & 0x80) == 0x80;
        long length = readInt(firstByte & 0xff, 0x7f);

        if (isHuffmanEncoded) {
            // Walk the Huffman code tree bit by bit.
            Buffer buffer = new Buffer();
            HuffmanNode root = HuffmanTable.root;
            HuffmanNode node = root;
            long bytesRead = 0L;
            int current = 0;
            int bitCount = 0;
            while (bytesRead < length) {
                bytesRead += 1L;
                byte b = source.readByte();
                // Only the low bitCount bits of current are read; bits pushed off the top of the
                // int are no longer needed.
                current = current << 8 | b & 0xff;
                bitCount += 8;
                while (bitCount >= 8) {
                    node = ((HuffmanNode[]) node.children)[current >>> bitCount - 8 & 0xff];
                    if (node.children == null) {
                        buffer.writeByte(node.symbol);
                        // A leaf consumes only its code length, leaving the rest of the byte for
                        // the next symbol.
                        bitCount -= node.terminalBitCount;
                        node = root;
                        continue;
                    }
                    bitCount -= 8;
                }
            }
            while (bitCount > 0) {
                // Left-aligns the leftover bits to look up a final short code; bits that form no
                // full symbol are padding and are dropped.
                HuffmanNode child = ((HuffmanNode[]) node.children)[current << 8 - bitCount & 0xff];
                HuffmanNode[] children = (HuffmanNode[]) child.children;
                int terminalBits = child.terminalBitCount;
                if (children != null || terminalBits > bitCount) {
                    break;
                }
                buffer.writeByte(child.symbol);
                bitCount -= terminalBits;
                node = root;
            }
            return buffer.readByteString(buffer.size());
        }
        return source.readByteString(length);
    }


    public final ByteString getHeaderName(int index) throws IOException {
        if (index >= 0 && index <= StaticHeaderTable.entries.length - 1) {
            return StaticHeaderTable.entries[index].name;
        } else {
            // Indexes past the static table count from the newest dynamic entry: with S static
            // entries, index S is the newest. The error message reports index + 1.
            int dynamicTableIndex = headerTableHead + 1 + (index - StaticHeaderTable.entries.length);
            if (dynamicTableIndex >= 0 && dynamicTableIndex < dynamicTable.length) {
                return dynamicTable[dynamicTableIndex].name;
            } else {
                ThrowHelpers.throwIOException(ObjectUtils.concat(index + 1, "Header index too large "));
                return null;
            }
        }
    }

    /**
     * reads a possibly variable length integer.
     *
     * @param firstByte  as an int instead of a byte (start with b = readByte() & 0xff).
     * @param prefixMask ANDed with the first byte of the sequence.
     */
    public final int readInt(int firstByte, int prefixMask) throws IOException {
        int prefix = firstByte & prefixMask;
        if (prefix < prefixMask) {
            return prefix; // This was a single byte value.
        }

        // This is a multibyte value. Read 7 bits at a time.
        int result = prefixMask;
        int shift = 0;
        //noinspection InfiniteLoopStatement
        while (true) {
            int b = source.readByte() & 0xff;
            if ((b & 0x80) == 0) { // Last byte.
                result += b << shift;
                break;

            } else {
                result += (b & 0x7f) << shift;
                shift += 7;
            }
        }
        return result;
    }

    /**
     * Inserts a new parsed header to the header list, performing a few
     * operations to ensure the headers do not exceed the max dynamic table size.
     * @param entry  The new parsed header.
     */
    public final void insertHeader(HeaderEntry entry) {
        headerList.add(entry);
        int delta = entry.hpackSize;
        // Clears the table, but the header stays in headerList.
        if (delta > maxDynamicTableByteCount) { // Extra large header.
            java.util.Arrays.fill(dynamicTable, null);
            headerTableHead = dynamicTable.length - 1;
            dynamicTableCount = 0;
            dynamicTableByteCount = 0;
            return; // Don't store this one.
        }

        evictEntries(dynamicTableByteCount + delta - maxDynamicTableByteCount);

        int pos = dynamicTableCount + 1;

        // Grow the table if needed.
        if (pos > dynamicTable.length) {
            HeaderEntry[] src = dynamicTable;
            int to = src.length * 2;
            HeaderEntry[] dst = new HeaderEntry[to];
            // Old entries move to the upper half in the same order and head points just below
            // them, e.g. 8 entries in 16 slots fill 8 to 15 and head is 7.
            System.arraycopy(src, 0, dst, dynamicTable.length, src.length);
            headerTableHead = dynamicTable.length - 1;
            dynamicTable = dst;
        }

        // Store new entry.
        int index = headerTableHead--;
        dynamicTable[index] = entry;
        dynamicTableCount++;
        dynamicTableByteCount += delta;
    }

    public int maxDynamicTableByteCount = 4096;

}
