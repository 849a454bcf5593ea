/*
 * Stand-in for dramerex.qn2, a class of the release build's copy of the Ads SDK internals, which
 * is not served and not in the tree: the type only, without behaviour of its own. No ad is ever
 * loaded.
 */
package dramerex;

public class qn2 {
}
