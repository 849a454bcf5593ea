/*
 * Stand-in for dramerex.wb, a class of the release build's copy of the Ads SDK
 * internals (and of the libraries shaded into it), which is not served and not in the tree: only
 * the members that the app's files use, without behaviour of their own. No ad is ever loaded.
 */
package dramerex;

public class wb {
    public static int case_(wb a0) {
        return 0;
    }

    public static void 虆(wb a0, int a1) {
    }

    public static <T> T 籩(wb a0, qo a1) {
        return null;
    }

    public static <T> T 髍(wb a0, qo a1) {
        return null;
    }
}
