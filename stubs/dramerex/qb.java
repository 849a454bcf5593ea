/*
 * Stand-in for dramerex.qb, a class of the release build's copy of the Ads SDK
 * internals (and of the libraries shaded into it), which is not served and not in the tree: only
 * the members that the app's files use, without behaviour of their own. No ad is ever loaded.
 */
package dramerex;

public class qb {
    public static int case_(qb a0) {
        return 0;
    }

    public static void 驖(qb a0, int a1) {
    }

    public static int 虆(qb a0) {
        return 0;
    }

    public static void 欙(qb a0, int a1) {
    }

    public static <T> T 轞(qb a0, String a1) {
        return null;
    }

    public static <T> T 鐪(qb a0, long a1) {
        return null;
    }

    public static int 髍(qb a0) {
        return 0;
    }

    public static void 醼(qb a0, int a1) {
    }

    public static <T> T 鰷(qb a0, String a1) {
        return null;
    }

    public static <T> T 鷛(qb a0, long a1) {
        return null;
    }
}
