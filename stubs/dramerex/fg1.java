/*
 * Stand-in for dramerex.fg1, a class of the release build's copy of the Ads SDK
 * internals (and of the libraries shaded into it), which is not served and not in the tree: only
 * the members that the app's files use, without behaviour of their own. No ad is ever loaded.
 */
package dramerex;

public class fg1 {
    public <T> T A() {
        return null;
    }

    public <T> T B() {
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

    public <T> T s() {
        return null;
    }

    public <T> T t() {
        return null;
    }

    public <T> T u() {
        return null;
    }

    public <T> T v() {
        return null;
    }

    public <T> T w() {
        return null;
    }

    public <T> T x() {
        return null;
    }

    public <T> T y() {
        return null;
    }

    public <T> T z() {
        return null;
    }
}
