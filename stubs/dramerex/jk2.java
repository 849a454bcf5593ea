/*
 * Stand-in for dramerex.jk2, a class of the release build's copy of the Ads SDK internals, which is
 * not served and not in the tree: only the members that the app's files use. No ad is ever loaded.
 */
package dramerex;

/** The reward of a rewarded ad from an ad response: its type and amount. */
public class jk2 {
    public jk2(String type, int amount) {
    }
}
