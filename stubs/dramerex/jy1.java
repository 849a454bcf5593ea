/*
 * Stand-in for dramerex.jy1, a class of the release build's copy of the Ads SDK
 * internals (and of the libraries shaded into it), which is not served and not in the tree: only
 * the members that the app's files use, without behaviour of their own. No ad is ever loaded.
 */
package dramerex;

public class jy1 {
    public Object b;

    public jy1(ny2 a0) {
    }

    public Object doInBackground(Object[] a0) {
        return null;
    }
}
