package unnamed;

/**
 * A node of the HPACK Huffman decoding tree: an inner node has 256 children and no symbol; a leaf
 * has no children, its symbol, and the number of bits its code uses in the last byte.
 */
public final class HuffmanNode {
    public final HuffmanNode[] children;
    public final int symbol;
    public final int terminalBitCount;

    public HuffmanNode() {
        this.children = new HuffmanNode[256];
        this.symbol = 0;
        this.terminalBitCount = 0;
    }

    public HuffmanNode(int symbol, int bits) {
        this.children = null;
        this.symbol = symbol;
        int rest = bits & 7;
        this.terminalBitCount = rest == 0 ? 8 : rest;
    }
}
