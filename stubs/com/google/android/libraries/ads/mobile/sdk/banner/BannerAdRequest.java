/*
 * Stand-in for the Google Mobile Ads SDK (com.google.android.libraries.ads.mobile.sdk), which no
 * registry serves: only the members that the app calls. No ad is ever loaded or shown: every load
 * ends in onAdFailedToLoad with NO_FILL.
 */
package com.google.android.libraries.ads.mobile.sdk.banner;

import com.google.android.libraries.ads.mobile.sdk.common.BaseRequest;

public final class BannerAdRequest extends BaseRequest {
    public final AdSize adSize;

    public BannerAdRequest(String adUnitId, AdSize adSize) {
        super(adUnitId);
        this.adSize = adSize;
    }

    public static final class Builder {
        public final String adUnitId;
        public final AdSize adSize;

        public Builder(String adUnitId, AdSize adSize) {
            this.adUnitId = adUnitId;
            this.adSize = adSize;
        }

        public BannerAdRequest build() {
            return new BannerAdRequest(adUnitId, adSize);
        }
    }
}
