/*
 * Stand-in for dramerex.v51, a class of the release build's copy of the Ads SDK
 * internals (and of the libraries shaded into it), which is not served and not in the tree: only
 * the members that the app's files use, without behaviour of their own. No ad is ever loaded.
 */
package dramerex;

import com.google.android.libraries.ads.mobile.sdk.common.ResponseInfo;

public class v51 {
    public v51(String a0, String a1, Object a2, Object a3, jq0 a4, ResponseInfo a5) {
    }
}
