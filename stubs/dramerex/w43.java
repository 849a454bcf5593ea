/*
 * Stand-in for dramerex.w43, a class of the release build's copy of the Ads SDK
 * internals (and of the libraries shaded into it), which is not served and not in the tree: only
 * the members that the app's files use, without behaviour of their own. No ad is ever loaded.
 */
package dramerex;

public class w43 {
    public final Object a;

    public w43(Object a0, long a1, Object a2) {
        this.a = a0;
    }
}
