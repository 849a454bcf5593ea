/*
 * Stand-in for dramerex.uq0, a class of the release build's copy of the Ads SDK internals, which is
 * not served and not in the tree: only the members that the app's files use. No ad is ever loaded.
 */
package dramerex;

/** The SDK's own failure: the others below wrap what went wrong in a signal or a render. */
public class uq0 extends RuntimeException {
    public uq0(String message, Throwable cause) {
        super(message, cause);
    }
}
