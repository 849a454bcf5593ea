/*
 * Stand-in for dramerex.n1, a class of the release build's copy of the Ads SDK internals, which is
 * not served and not in the tree: only the members that the app's files use. No ad is ever loaded.
 */
package dramerex;

/** An ad size from an ad response: width and height, and whether the height follows the content. */
public class n1 {
    public n1(int width, int height, boolean fluidHeight) {
    }
}
