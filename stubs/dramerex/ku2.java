/*
 * Stand-in for dramerex.ku2, a class of the release build's copy of the Ads SDK internals, which is
 * not served and not in the tree: the signal that a thread is collecting, kept in its report (g42.t).
 * No ad is ever loaded.
 */
package dramerex;

public class ku2 {
    public ku2(pr0 signal) {
    }
}
