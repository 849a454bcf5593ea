/*
 * Stand-in for dramerex.vi0, a class of the release build's copy of the Ads SDK
 * internals (and of the libraries shaded into it), which is not served and not in the tree: only
 * the members that the app's files use, without behaviour of their own. No ad is ever loaded.
 */
package dramerex;

public class vi0 {
    public static <T> T case_(vi0 a0) {
        return null;
    }

    public static <T> T 虆(vi0 a0, int a1) {
        return null;
    }

    public static <T> T 驂(vi0 a0, Object a1) {
        return null;
    }
}
