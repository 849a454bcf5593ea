/*
 * Stand-in for dramerex.sj0, a class of the release build's copy of the Ads SDK internals (and of the
 * libraries shaded into it), which is not served and not in the tree: only the members that the
 * app's files use. No ad is ever loaded.
 */
package dramerex;

/** The Firebase ids sent with a config request: the app id (a), installation id (b) and app-set id (c). */
public class sj0 {
    public final String a;
    public final String b;
    public final String c;

    public sj0(String a, String b, String c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
