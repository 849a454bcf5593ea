/*
 * Stand-in for dramerex.zl2, a class of the release build's copy of the Ads SDK
 * internals (and of the libraries shaded into it), which is not served and not in the tree: only
 * the members that the app's files use, without behaviour of their own. No ad is ever loaded.
 */
package dramerex;

public class zl2 {
    public static void a(sm2 a0, zl2 a1) {
    }
}
