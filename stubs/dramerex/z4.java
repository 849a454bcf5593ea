/*
 * Stand-in for dramerex.z4, a class of the release build's copy of the Ads SDK
 * internals (and of the libraries shaded into it), which is not served and not in the tree: only
 * the members that the app's files use, without behaviour of their own. No ad is ever loaded.
 */
package dramerex;

public class z4 {
    public z4(String a0) {
    }
}
