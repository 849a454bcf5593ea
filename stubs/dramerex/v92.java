/*
 * Stand-in for dramerex.v92, a class of the release build's copy of the Ads SDK
 * internals (and of the libraries shaded into it), which is not served and not in the tree: only
 * the members that the app's files use, without behaviour of their own. No ad is ever loaded.
 */
package dramerex;

public class v92 {
    public <T> T a(Boolean a0) {
        return null;
    }

    public static <T> T a(Throwable a0) {
        return null;
    }

    public <T> T a(k93 a0) {
        return null;
    }

    public <T> T b(Boolean a0) {
        return null;
    }

    public static <T> T b(Throwable a0) {
        return null;
    }
}
