/*
 * Stand-in for dramerex.xa1, a class of the release build's copy of the Ads SDK
 * internals (and of the libraries shaded into it), which is not served and not in the tree: only
 * the members that the app's files use, without behaviour of their own. No ad is ever loaded.
 */
package dramerex;

public class xa1 {
    public static void a(dh1 a0, xa1 a1) {
    }
}
