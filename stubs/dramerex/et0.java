/*
 * Stand-in for dramerex.et0, a class of the release build's copy of the Ads SDK
 * internals (and of the libraries shaded into it), which is not served and not in the tree: only
 * the members that the app's files use, without behaviour of their own. No ad is ever loaded.
 */
package dramerex;

import android.net.Uri;
import unnamed.AdWebViewClient;

public class et0 {
    public et0(AdWebViewClient a0, Uri a1, Object a2) {
    }
}
