/*
 * Stand-in for the Google Mobile Ads SDK (com.google.android.libraries.ads.mobile.sdk), which no
 * registry serves: only the members that the app calls. No ad is ever loaded or shown: every load
 * ends in onAdFailedToLoad with NO_FILL.
 */
package com.google.android.libraries.ads.mobile.sdk.banner;

import android.os.Bundle;
import com.google.android.libraries.ads.mobile.sdk.common.BaseRequest;
import java.util.LinkedHashSet;
import java.util.Set;

public final class BannerAdRequest extends BaseRequest {
    public BannerAdRequest(String adUnitId, AdSize adSize) {
        super(adUnitId);
    }

    public static final class Builder {
        public final String adUnitId;
        public final AdSize adSize;
        public final Set<String> 鐹 = new LinkedHashSet<>();

        public Builder(String adUnitId, AdSize adSize) {
            this.adUnitId = adUnitId;
            this.adSize = adSize;
        }

        public Builder 虆(Bundle extras) {
            return this;
        }

        public BannerAdRequest build() {
            return new BannerAdRequest(adUnitId, adSize);
        }
    }
}
