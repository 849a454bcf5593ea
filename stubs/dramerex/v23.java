/*
 * Stand-in for dramerex.v23, a class of the release build's copy of the Ads SDK
 * internals, which is not served and not in the tree: the video controller of a native ad that has
 * video content. No ad is ever loaded, so no video plays.
 */
package dramerex;

public class v23 {
}
