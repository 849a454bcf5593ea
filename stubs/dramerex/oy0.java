/*
 * Stand-in for dramerex.oy0, a class of the release build's copy of the Ads SDK
 * internals (and of the libraries shaded into it), which is not served and not in the tree: only
 * the members that the app's files use, without behaviour of their own. No ad is ever loaded.
 */
package dramerex;

public class oy0 {
    public <T> T A() {
        return null;
    }

    public <T> T D() {
        return null;
    }

    public <T> T G() {
        return null;
    }

    public <T> T H() {
        return null;
    }

    public <T> T I() {
        return null;
    }

    public <T> T o() {
        return null;
    }

    public <T> T p() {
        return null;
    }

    public <T> T r() {
        return null;
    }

    public <T> T u() {
        return null;
    }

    public <T> T v() {
        return null;
    }

    public <T> T x() {
        return null;
    }

    public <T> T y() {
        return null;
    }
}
