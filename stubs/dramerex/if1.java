/*
 * Stand-in for dramerex.if1, a class of the release build's copy of the Ads SDK
 * internals (and of the libraries shaded into it), which is not served and not in the tree: only
 * the members that the app's files use, without behaviour of their own. No ad is ever loaded.
 */
package dramerex;

public class if1 {
    public static <T> T a(int a0, long a1, Throwable a2, Object a3) {
        return null;
    }

    public <T> T b() {
        return null;
    }

    public <T> T c() {
        return null;
    }
}
