/*
 * Stand-in for dramerex.yr0, a class of the release build's copy of the Ads SDK internals, which is
 * not served and not in the tree: only the members that the app's files use. No ad is ever loaded.
 */
package dramerex;

public class yr0 extends uq0 {
    public yr0(Throwable cause) {
        super("Timed out.", cause);
    }
}
