/*
 * Stand-in for dramerex.vp0, a class of the release build's copy of the Ads SDK internals, which is
 * not served and not in the tree: only the members that the app's files use. No ad is ever loaded.
 */
package dramerex;

public class vp0 extends uq0 {
    public vp0(Throwable cause) {
        super("Cancelled.", cause);
    }
}
