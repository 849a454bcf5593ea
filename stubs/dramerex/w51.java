/*
 * Stand-in for dramerex.w51, a class of the release build's copy of the Ads SDK
 * internals (and of the libraries shaded into it), which is not served and not in the tree: only
 * the members that the app's files use, without behaviour of their own. No ad is ever loaded.
 */
package dramerex;

import com.google.android.libraries.ads.mobile.sdk.common.ResponseInfo;

public class w51 {
    public w51(String a0, String a1, Object a2, Object a3, tp2 a4, h1 a5, ResponseInfo a6) {
    }
}
