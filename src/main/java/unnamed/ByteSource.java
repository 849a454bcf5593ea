/*
 * Builds a little-endian byte array whose size is computed at run time: a short, then a fixed int,
 * each derived from arithmetic through SystemUtils.computeOffset.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public interface ByteSource {

    public static byte[] buildHeader() {
        short step0_final = (short) (SystemUtils.computeOffset(~1529195746 & 0x70a0790 | 0x330b0e,
                0x5b25ace2 & 0x27280493 | 0x30f56b4f, 1125361885, 184839124) ^ 1037127828 % 1034949299);
        int[] step9_arr = new int[]{350322227, 1077471394, 1759186290, 18931840, 769005128, 1847857001, 24413078, 1982275856, 1275373743};
        int size = SystemUtils.computeOffset(step9_arr[1] & ~step9_arr[0] | step9_arr[2],
                step9_arr[0] & step9_arr[3] | step9_arr[4], step9_arr[5], step9_arr[6]) ^ step9_arr[7] % step9_arr[8];

        // The short takes 2 bytes and the int 4, so size must be at least 6 or ByteBuffer throws
        // BufferOverflowException; any extra bytes stay zero.
        byte[] step10_ = ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN).putShort(step0_final).putInt(1182321202).array();
        return step10_;
    }
}
