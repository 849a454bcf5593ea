/*
 * Stand-in for dramerex.vg3, a class of the release build's copy of the Ads SDK internals (and of the
 * libraries shaded into it), which is not served and not in the tree: only the members that the
 * app's files use. No ad is ever loaded.
 */
package dramerex;

/** The output that the SDK's protocol message writer writes to. */
public final class vg3 {
    public final java.io.OutputStream a;

    public vg3(java.io.OutputStream out) {
        this.a = out;
    }
}
