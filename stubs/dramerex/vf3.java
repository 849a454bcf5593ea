/*
 * Stand-in for dramerex.vf3, a class of the release build's copy of the Ads SDK internals (and of the
 * libraries shaded into it), which is not served and not in the tree: only the members that the
 * app's files use. No ad is ever loaded.
 */
package dramerex;

/** A long value of the SDK's reports. */
public final class vf3 {
    public vf3(long value) {
    }
}
