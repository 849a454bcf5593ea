/*
 * Stand-in for dramerex.y8, a class of the release build's copy of the Ads SDK
 * internals (and of the libraries shaded into it), which is not served and not in the tree: only
 * the members that the app's files use, without behaviour of their own. No ad is ever loaded.
 */
package dramerex;

import com.google.android.libraries.ads.mobile.sdk.initialization.AdapterStatus;

public class y8 {
    public y8(AdapterStatus.InitializationState a0, String a1, int a2) {
    }
}
