/*
 * Stand-in for dramerex.ro1, a class of the release build's copy of the Ads SDK internals, which is
 * not served and not in the tree: only the members that the app's files use. No ad is ever loaded.
 */
package dramerex;

/** The views of a native ad, as its style built them. */
public class ro1 {
    public ro1(Object a, Object b, Object c, Object d, Object e) {
    }
}
