/*
 * Stand-in for dramerex.f7, a class of the release build's copy of the Ads SDK internals, which is
 * not served and not in the tree: only the members that the app's files use. No ad is ever loaded.
 */
package dramerex;

import java.util.List;

/** A list of rules (b7), tried in order. */
public interface f7 {
    List o();
}
