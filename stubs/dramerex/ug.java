/*
 * Stand-in for dramerex.ug, a class of the release build's copy of the Ads SDK internals, which is
 * not served and not in the tree: only the members that the app's files use. No ad is ever loaded.
 */
package dramerex;

import java.util.Map;

/** Rule sets by lower-case key. */
public interface ug {
    Map r();
}
