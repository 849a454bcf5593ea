/*
 * Stand-in for dramerex.bm2, a class of the release build's copy of the Ads SDK
 * internals (and of the libraries shaded into it), which is not served and not in the tree: only
 * the members that the app's files use, without behaviour of their own. No ad is ever loaded.
 */
package dramerex;

public class bm2 {
    /** Starts the span of a native ad that the loader renders without the SDK's configuration. */
    public static x43.Span a(bm2 loader, jr0 name, Object attributes, z43 ad) {
        return x43.a(name, attributes, true);
    }
}
