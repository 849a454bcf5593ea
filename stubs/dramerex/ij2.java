/*
 * Stand-in for dramerex.ij2, a class of the release build's copy of the Ads SDK
 * internals (and of the libraries shaded into it), which is not served and not in the tree: only
 * the members that the app's files use, without behaviour of their own. No ad is ever loaded.
 */
package dramerex;

/** The ad format a mediation adapter is asked for. */
public enum ij2 {
    BANNER,
    INTERSTITIAL,
    NATIVE,
    UNKNOWN
}
