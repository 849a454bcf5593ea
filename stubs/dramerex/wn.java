/*
 * Stand-in for dramerex.wn, a class of the release build's copy of the Ads SDK internals (and of the
 * libraries shaded into it), which is not served and not in the tree: only the members that the
 * app's files use. No ad is ever loaded.
 */
package dramerex;

/** The kind of a bidding signal in the SDK's protocol messages. */
public enum wn {
    UNKNOWN,
    COLLECTED_BIDDING_SIGNAL
}
