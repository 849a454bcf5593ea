/*
 * Stand-in for dramerex.u92, a class of the release build's copy of the Ads SDK
 * internals (and of the libraries shaded into it), which is not served and not in the tree: only
 * the members that the app's files use, without behaviour of their own. No ad is ever loaded.
 */
package dramerex;

public class u92 {
    public aq2 a;
    public static final Log c = new Log();

    public static final class Log {
        public void a(String message) {
            android.util.Log.d("u92", message);
        }
    }
}
