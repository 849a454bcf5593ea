/*
 * Stand-in for dramerex.nd1, a class of the release build's copy of the Ads SDK
 * internals (and of the libraries shaded into it), which is not served and not in the tree: only
 * the members that the app's files use, without behaviour of their own. No ad is ever loaded.
 */
package dramerex;

import java.util.Map;

public class nd1 {
    public nd1(Map a0) {
    }
}
