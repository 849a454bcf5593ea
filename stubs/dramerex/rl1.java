/*
 * Stand-in for dramerex.rl1, a class of the release build's copy of the Ads SDK
 * internals (and of the libraries shaded into it), which is not served and not in the tree: only
 * the members that the app's files use, without behaviour of their own. No ad is ever loaded.
 */
package dramerex;

import unnamed.KeyLookup;
import unnamed.UnaryFunction;

public class rl1 {
    public rl1(KeyLookup a0, KeyLookup a1, UnaryFunction a2) {
    }
}
