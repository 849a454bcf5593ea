/*
 * Stand-in for dramerex.b7, a class of the release build's copy of the Ads SDK internals, which is
 * not served and not in the tree: only the members that the app's files use. No ad is ever loaded.
 */
package dramerex;

import java.util.List;

/** One rule: the patterns that must match (q), the ones that must not (p), and its value (o). */
public interface b7 {
    List q();

    List p();

    String o();
}
