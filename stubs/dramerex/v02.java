/*
 * Stand-in for dramerex.v02, a class of the release build's copy of the Ads SDK
 * internals (and of the libraries shaded into it), which is not served and not in the tree: only
 * the members that the app's files use, without behaviour of their own. No ad is ever loaded.
 */
package dramerex;

public class v02 {
    public v02(u02 a0, k22 a1, boolean a2, String a3, String a4) {
    }
}
