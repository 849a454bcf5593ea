/*
 * Stand-in for the Google Mobile Ads SDK (com.google.android.libraries.ads.mobile.sdk), which no
 * registry serves: only the members that the app calls. No ad is ever loaded or shown: every load
 * ends in onAdFailedToLoad with NO_FILL.
 */
package com.google.android.libraries.ads.mobile.sdk.nativead;

import java.util.List;
import com.google.android.libraries.ads.mobile.sdk.common.AdChoicesPlacement;
import com.google.android.libraries.ads.mobile.sdk.common.BaseRequest;
import com.google.android.libraries.ads.mobile.sdk.common.VideoOptions;

public final class NativeAdRequest extends BaseRequest implements NativeRequest {
    public final AdChoicesPlacement 籜;
    public final NativeAd.NativeMediaAspectRatio 轝;

    public NativeAdRequest(Builder builder) {
        super(builder.adUnitId);
        this.籜 = builder.轝;
        this.轝 = builder.襩;
    }

    public static final class Builder {
        public final String adUnitId;
        public final List<NativeAd.NativeAdType> adTypes;
        public NativeAd.NativeMediaAspectRatio 襩;
        public VideoOptions 籜;
        public AdChoicesPlacement 轝;

        public Builder(String adUnitId, List<NativeAd.NativeAdType> adTypes) {
            this.adUnitId = adUnitId;
            this.adTypes = adTypes;
        }

        public NativeAdRequest 籩() {
            return new NativeAdRequest(this);
        }
    }
}
