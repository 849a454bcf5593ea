/*
 * Stand-in for dramerex.ym1, a class of the release build's copy of the Ads SDK
 * internals (and of the libraries shaded into it), which is not served and not in the tree: only
 * the members that the app's files use, without behaviour of their own. No ad is ever loaded.
 */
package dramerex;

import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd;
import unnamed.NativeAdLoadHandler;

public class ym1 extends NativeAd {
    public <T> T setAdEventCallback(NativeAdLoadHandler a0) {
        return null;
    }
}
