/*
 * Byte-level accessor over sun.misc.Unsafe for booleans, bytes, floats and doubles at raw offsets
 * in an object. Byte reads defer to b93.a when b93.g is true; otherwise they extract the byte from
 * the value b93.c.e returns for the enclosing aligned int. Byte writes choose b93.a or b93.b on
 * the same flag. Floats and doubles travel as their int and long bit patterns.
 */
package unnamed;

import dramerex.a93;
import dramerex.b93;

import sun.misc.Unsafe;

public final class UnsafeByteAccessor extends a93 {
    /**
     * Every method switches on kind, and in each one the 0 arm and the default arm run the same
     * code.
     */
    public final int kind;
    public UnsafeByteAccessor(Unsafe unsafe, int i) {
        super(unsafe);
        this.kind = i;
    }
    @Override
    public final boolean a(Object obj, long j) {
        int i = this.kind;
        switch (i) {
            case 0: {
                // Any nonzero byte reads as true, not just 1.
                if (b93.g) {
                    return b93.a(obj, j) != ((byte) 0);
                }
                // Read the byte out of its aligned int word
                return (byte) ((b93.c.e(obj, ~3L & j) >>> ((int) ((j & 3L) << 3))) & 255) != ((byte) 0);
            }
            default: {
                if (b93.g) {
                    return b93.a(obj, j) != ((byte) 0);
                }
                return (byte) ((b93.c.e(obj, ~3L & j) >>> ((int) ((j & 3L) << 3))) & 255) != ((byte) 0);
            }
        }
    }
    @Override
    public final byte b(Object obj, long j) {
        int i = this.kind;
        switch (i) {
            case 0: {
                if (b93.g) {
                    return b93.a(obj, j);
                }
                // For offset 13 the word is read at 13 & ~3 = 12 and shifted right by (13 & 3) * 8
                // = 8, so the mask keeps bits 8 to 15 of that int.
                return (byte) ((b93.c.e(obj, ~3L & j) >>> ((int) ((j & 3L) << 3))) & 255);
            }
            default: {
                if (b93.g) {
                    return b93.a(obj, j);
                }
                return (byte) ((b93.c.e(obj, ~3L & j) >>> ((int) ((j & 3L) << 3))) & 255);
            }
        }
    }
    @Override
    public final double c(Object obj, long j) {
        int i = this.kind;
        switch (i) {
            case 0:
                // The double is reinterpreted from the 64 bits f returns, with no numeric
                // conversion.
                return Double.longBitsToDouble(f(obj, j));
            default:
                return Double.longBitsToDouble(f(obj, j));
        }
    }
    @Override
    public final float d(Object obj, long j) {
        int i = this.kind;
        switch (i) {
            case 0:
                return Float.intBitsToFloat(e(obj, j));
            default:
                return Float.intBitsToFloat(e(obj, j));
        }
    }
    @Override
    public final void a(Object obj, long j, float f) {
        int i = this.kind;
        switch (i) {
            case 0:
                // This int overload of a takes (bits, offset, object), unlike the (object, offset,
                // value) order used elsewhere, so the argument order selects the overload.
                a(Float.floatToIntBits(f), j, obj);
                return;
            default:
                a(Float.floatToIntBits(f), j, obj);
                return;
        }
    }
    @Override
    public final void a(Object obj, long j, byte b) {
        int i = this.kind;
        switch (i) {
            case 0:
                if (b93.g) {
                    b93.a(obj, j, b);
                    return;
                } else {
                    b93.b(obj, j, b);
                    return;
                }
            default:
                if (b93.g) {
                    b93.a(obj, j, b);
                    return;
                } else {
                    b93.b(obj, j, b);
                    return;
                }
        }
    }
    @Override
    public final void a(Object obj, long j, double d) {
        int i = this.kind;
        switch (i) {
            case 0:
                // Doubles are passed on as their raw long bits.
                a(obj, j, Double.doubleToLongBits(d));
                return;
            default:
                a(obj, j, Double.doubleToLongBits(d));
                return;
        }
    }
    @Override
    public final void a(Object obj, long j, boolean z) {
        int i = this.kind;
        switch (i) {
            case 0:
                if (b93.g) {
                    // Booleans are written as byte 1 or 0, with the same b93.g choice as byte
                    // writes.
                    b93.a(obj, j, (byte) (z ? 1 : 0));
                    return;
                } else {
                    b93.b(obj, j, (byte) (z ? 1 : 0));
                    return;
                }
            default:
                if (b93.g) {
                    b93.a(obj, j, (byte) (z ? 1 : 0));
                    return;
                } else {
                    b93.b(obj, j, (byte) (z ? 1 : 0));
                    return;
                }
        }
    }
}
