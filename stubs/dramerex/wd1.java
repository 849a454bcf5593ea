/*
 * Stand-in for dramerex.wd1, a class of the release build's copy of the Ads SDK
 * internals (and of the libraries shaded into it), which is not served and not in the tree: only
 * the members that the app's files use, without behaviour of their own. No ad is ever loaded.
 */
package dramerex;

import kotlinx.coroutines.CoroutineScope;

public class wd1 {
    public wd1(bm2 a0, z43 a1, es0 a2, CoroutineScope a3, cn0 a4) {
    }
}
