/*
 * Stand-in for dramerex.n83, a class of the release build's copy of the Ads SDK
 * internals (and of the libraries shaded into it), which is not served and not in the tree: only
 * the members that the app's files use, without behaviour of their own. No ad is ever loaded.
 */
package dramerex;

public class n83 {
    public <T> T a(int a0, Integer a1) {
        return null;
    }

    public <T> T a(int a0, Long a1) {
        return null;
    }

    public <T> T a(int a0, n83 a1) {
        return null;
    }

    public <T> T a(int a0, Object a1) {
        return null;
    }

    public static <T> T b() {
        return null;
    }
}
