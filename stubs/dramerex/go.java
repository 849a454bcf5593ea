/*
 * Stand-in for dramerex.go, a class of the release build's copy of the Ads SDK internals, which is
 * not served and not in the tree: where the SDK keeps its environment. No ad is ever loaded.
 */
package dramerex;

public class go {
    public static ho a = ho.PRODUCTION;

    public static ho a() {
        return a;
    }
}
