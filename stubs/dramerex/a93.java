/*
 * Stand-in for dramerex.a93, the raw-memory accessor of the protobuf copy shaded into the release
 * build's Ads SDK (not served, not in the tree): int, long and object access through
 * sun.misc.Unsafe; the byte, boolean, float and double accessors belong to its subclass
 * (UnsafeByteAccessor).
 */
package dramerex;

import sun.misc.Unsafe;

public abstract class a93 {
    public final Unsafe a;

    public a93(Unsafe a0) {
        this.a = a0;
    }

    public abstract boolean a(Object a0, long a1);

    public abstract void a(Object a0, long a1, boolean a2);

    public abstract void a(Object a0, long a1, byte a2);

    public abstract void a(Object a0, long a1, double a2);

    public abstract void a(Object a0, long a1, float a2);

    public abstract byte b(Object a0, long a1);

    public abstract double c(Object a0, long a1);

    public abstract float d(Object a0, long a1);

    public final int e(Object a0, long a1) {
        return this.a.getInt(a0, a1);
    }

    public final long f(Object a0, long a1) {
        return this.a.getLong(a0, a1);
    }

    public final void a(int a0, long a1, Object a2) {
        this.a.putInt(a2, a1, a0);
    }

    public final void a(Object a0, long a1, long a2) {
        this.a.putLong(a0, a1, a2);
    }

    public final Object g(Object a0, long a1) {
        return this.a.getObject(a0, a1);
    }

    public final void a(long a0, Object a1, Object a2) {
        this.a.putObject(a1, a0, a2);
    }
}
