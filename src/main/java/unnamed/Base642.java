package unnamed;

/**
 * A Base64 decoder for the 'A-Za-z0-9+/' alphabet.
 */
public abstract
class Base642 {
    /**
     * The array index is the 6-bit value: 'A'=0, 'a'=26, '0'=52, '+'=62, '/'=63.
     */
    public static final char[] ALPHABET;
    public static final byte[] decodeTable;

    static {
        int i, ch, alphabetIndex;

        // initialize ALPHABET
        ALPHABET = new char[64];

        for (ch = 'A', alphabetIndex = 0; ch <= 'Z'; ch++, alphabetIndex++) {
            ALPHABET[alphabetIndex] = (char) ch;
        }

        for (ch = 'a', alphabetIndex = 26; ch <= 'z'; ch++, alphabetIndex++) {
            ALPHABET[alphabetIndex] = (char) ch;
        }

        for (ch = '0', alphabetIndex = 52; ch <= '9'; ch++, alphabetIndex++) {
            ALPHABET[alphabetIndex] = (char) ch;
        }

        ALPHABET[alphabetIndex++] = '+';
        ALPHABET[alphabetIndex] = '/';

        // initialize decodeTable
        decodeTable = new byte[128];

        // Only ASCII is covered. -1 marks every character outside the alphabet, including '='.
        for (i = 0; i < decodeTable.length; i++) {
            decodeTable[i] = -1;
        }
        for (i = 0; i < 64; i++) {
            decodeTable[ALPHABET[i]] = (byte) i;
        }
    }

    /**
     * The method decodes a String containing Base64 data and returns
     * the decoded result as String.
     *
     * @param data A String containing the base64 encoded data.
     *
     * @return Returns the decoded data as String, or null if the input is invalid.
     */
    public static String decode(String data) {
        char[] in;
        int iLen, oLen, ip, op, i0, i1, i2, i3;
        byte o0, o1, o2, d0, d1, d2, d3;

        // the input length must be a multiple of 4
        for (in = data.toCharArray(), iLen = in.length; (iLen % 4) != 0;) {
            // The length check runs before '=' is stripped, so unpadded input such as "QQ" is
            // rejected here. A null data throws on toCharArray before this point.
            ArgumentChecker.fail("Length of Base64 encoded input string is not a multiple of 4.");
            return null;
        }

        // strip trailing padding
        while ((iLen > 0) && (in[iLen - 1] == '=')) {
            iLen--;
        }
        // For example, "QQ==" leaves iLen 2, giving 1 byte, and "QUI=" leaves 3, giving 2 bytes.
        oLen = (iLen * 3) / 4;

        // declare bytewise result
        byte[] out = new byte[oLen];
        for (ip = 0, op = 0; ip < iLen; ) {
            // read four bytes
            i0 = in[ip++];
            i1 = in[ip++];
            // Positions after the padding read as 'A', which is 0. The op < oLen checks below drop
            // the bytes they would produce.
            i2 = (ip < iLen) ? in[ip++] : 'A';
            i3 = (ip < iLen) ? in[ip++] : 'A';

            if ((i0 > 127) || (i1 > 127) || (i2 > 127) || (i3 > 127)) {
                ArgumentChecker.fail("Illegal character in Base64 encoded data.");
                return null;
            }

            d0 = decodeTable[i0];
            d1 = decodeTable[i1];
            d2 = decodeTable[i2];
            d3 = decodeTable[i3];

            if ((d0 < 0) || (d1 < 0) || (d2 < 0) || (d3 < 0)) {
                ArgumentChecker.fail("Illegal character in Base64 encoded data.");
                return null;
            }

            // calculate output bytes of buff
            o0 = (byte) ((d0 << 2) | (d1 >>> 4));
            o1 = (byte) (((d1 & 0xf) << 4) | (d2 >>> 2));
            o2 = (byte) (((d2 & 3) << 6) | d3);

            out[op++] = o0;
            if (op < oLen) {
                out[op++] = o1;
            }
            if (op < oLen) {
                out[op++] = o2;
            }
        }

        // Bytes are turned into text with the platform default charset.
        return new String(out);
    }
}
