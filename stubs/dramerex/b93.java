/*
 * Stand-in for dramerex.b93, a class of the release build's copy of the Ads SDK
 * internals (and of the libraries shaded into it), which is not served and not in the tree: only
 * the members that the app's files use, without behaviour of their own. No ad is ever loaded.
 */
package dramerex;

public class b93 {
    public static final a93 c = new a93();
    public static Object g;

    public static <T> T a(Object a0, long a1) {
        return null;
    }

    public static <T> T a(Object a0, long a1, byte a2) {
        return null;
    }

    public static <T> T b(Object a0, long a1, byte a2) {
        return null;
    }
}
