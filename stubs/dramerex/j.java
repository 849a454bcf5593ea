/*
 * Stand-in for dramerex.j, a class of the release build's copy of the Ads SDK
 * internals (and of the libraries shaded into it), which is not served and not in the tree: only
 * the members that the app's files use, without behaviour of their own. No ad is ever loaded.
 */
package dramerex;

public class j {
    public boolean a;

    public j(boolean a0) {
        this.a = a0;
    }
}
