/*
 * Stand-in for the Google Mobile Ads SDK (com.google.android.libraries.ads.mobile.sdk), which no
 * registry serves: only the members that the app calls. No ad is ever loaded or shown: every load
 * ends in onAdFailedToLoad with NO_FILL.
 */
package com.google.android.libraries.ads.mobile.sdk.appopen;

import android.app.Activity;
import com.google.android.libraries.ads.mobile.sdk.common.Ad;
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback;
import com.google.android.libraries.ads.mobile.sdk.common.AdRequest;
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;

public final class AppOpenAd implements Ad {
    private AppOpenAd() {
    }

    public static void load(AdRequest request, AdLoadCallback<AppOpenAd> callback) {
        callback.onAdFailedToLoad(new LoadAdError(LoadAdError.ErrorCode.NO_FILL, "No fill.", null));
    }

    public void setAdEventCallback(AppOpenAdEventCallback callback) {
    }

    public void show(Activity activity) {
    }
}
