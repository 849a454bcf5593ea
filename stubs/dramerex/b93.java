/*
 * Stand-in for dramerex.b93, the raw-memory helpers of the protobuf copy shaded into the release
 * build's Ads SDK (not served, not in the tree): single bytes read and written inside their
 * 4-byte-aligned int word, in big-endian order when g is set. The accessor c is set by whoever
 * holds an Unsafe; no Ads SDK code runs here, so it stays unset.
 */
package dramerex;

import java.nio.ByteOrder;

public class b93 {
    public static a93 c;
    public static final boolean g = ByteOrder.nativeOrder() == ByteOrder.BIG_ENDIAN;

    public static byte a(Object a0, long a1) {
        return (byte) ((c.e(a0, ~3L & a1) >>> ((int) (((~a1) & 3L) << 3))) & 255);
    }

    public static void a(Object a0, long a1, byte a2) {
        long word = ~3L & a1;
        int shift = ((~((int) a1)) & 3) << 3;
        c.a((c.e(a0, word) & ~(255 << shift)) | ((a2 & 255) << shift), word, a0);
    }

    public static void b(Object a0, long a1, byte a2) {
        long word = ~3L & a1;
        int shift = (((int) a1) & 3) << 3;
        c.a((c.e(a0, word) & ~(255 << shift)) | ((a2 & 255) << shift), word, a0);
    }
}
