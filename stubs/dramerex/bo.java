/*
 * Stand-in for dramerex.bo, a class of the release build's copy of the Ads SDK
 * internals (and of the libraries shaded into it), which is not served and not in the tree: only
 * the members that the app's files use, without behaviour of their own. No ad is ever loaded.
 */
package dramerex;

public class bo {
    public static <T> T case_(bo a0) {
        return null;
    }

    public static <T> T o() {
        return null;
    }

    public static <T> T 籩(bo a0, long a1) {
        return null;
    }

    public static <T> T 驂(bo a0, long a1) {
        return null;
    }

    public static <T> T 髍(bo a0, long a1) {
        return null;
    }
}
