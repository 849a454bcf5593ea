/*
 * Stand-in for dramerex.ag3, a class of the release build's copy of the Ads SDK internals (and of the
 * libraries shaded into it), which is not served and not in the tree: only the members that the
 * app's files use. No ad is ever loaded.
 */
package dramerex;

/** An immutable run of bytes. */
public final class ag3 {
    public final byte[] a;

    public ag3(byte[] bytes) {
        this.a = bytes;
    }

    public byte a(int index) {
        return a[index];
    }
}
