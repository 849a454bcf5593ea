/*
 * Stand-in for dramerex.nw1, a class of the release build's copy of the Ads SDK internals, which is
 * not served and not in the tree: only the members that the app's files use. No ad is ever loaded.
 */
package dramerex;

/** What must happen before an ad counts as seen or clicked. */
public enum nw1 {
    UNDEFINED,
    CLICK,
    NOTIFICATION_CLICK
}
