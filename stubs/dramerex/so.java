/*
 * Stand-in for dramerex.so, a class of the release build's copy of the Ads SDK
 * internals (and of the libraries shaded into it), which is not served and not in the tree: only
 * the members that the app's files use, without behaviour of their own. No ad is ever loaded.
 */
package dramerex;

public class so {
    public static so b;

    public static so a(byte[] a0, int a1, int a2) {
        return null;
    }
}
