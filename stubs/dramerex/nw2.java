/*
 * Stand-in for dramerex.nw2, a class of the release build's copy of the Ads SDK internals, which is
 * not served and not in the tree: only the members that the app's files use. No ad is ever loaded.
 */
package dramerex;

/** Timeout levels of ad signals; a is the level's timeout in milliseconds. */
public enum nw2 {
    MEDIUM(1000L);

    public final long a;

    nw2(long a) {
        this.a = a;
    }
}
