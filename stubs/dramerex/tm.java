/*
 * Stand-in for dramerex.tm, a class of the release build's copy of the Ads SDK
 * internals (and of the libraries shaded into it), which is not served and not in the tree: only
 * the members that the app's files use, without behaviour of their own. No ad is ever loaded.
 */
package dramerex;

import android.content.Context;
import kotlinx.coroutines.CoroutineScope;
import unnamed.AdEnvironment;
import unnamed.Disposable;

public class tm {
    public tm(Context a0, CoroutineScope a1, AdEnvironment a2, cg0 a3, Disposable a4, cn0 a5, ij2 a6) {
    }
}
