/*
 * Stand-in for dramerex.c21, a class of the release build's copy of the Ads SDK
 * internals (and of the libraries shaded into it), which is not served and not in the tree: only
 * the members that the app's files use, without behaviour of their own. No ad is ever loaded.
 */
package dramerex;

import com.google.android.libraries.ads.mobile.sdk.common.AdInspectorError;

public class c21 {
    public static <T> T a(AdInspectorError a0) {
        return null;
    }
}
