/*
 * Stand-in for the Google Mobile Ads SDK (com.google.android.libraries.ads.mobile.sdk), which no
 * registry serves: only the members that the app calls. No ad is ever loaded or shown: every load
 * ends in onAdFailedToLoad with NO_FILL.
 */
package com.google.android.libraries.ads.mobile.sdk.banner;

import com.google.android.libraries.ads.mobile.sdk.common.Ad;

public final class BannerAd implements Ad {
    public void setAdEventCallback(BannerAdEventCallback callback) {
    }
}
