/*
 * Stand-in for dramerex.mn, a class of the release build's copy of the Ads SDK internals, which is
 * not served and not in the tree: the public error of an ad response, its description and code.
 * No ad is ever loaded.
 */
package dramerex;

public class mn {
    public mn(String description, int code) {
    }
}
