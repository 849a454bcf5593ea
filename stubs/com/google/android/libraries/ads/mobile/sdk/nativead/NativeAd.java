/*
 * Stand-in for the Google Mobile Ads SDK (com.google.android.libraries.ads.mobile.sdk), which no
 * registry serves: only the members that the app calls. No ad is ever loaded or shown: every load
 * ends in onAdFailedToLoad with NO_FILL.
 */
package com.google.android.libraries.ads.mobile.sdk.nativead;

import com.google.android.libraries.ads.mobile.sdk.common.Ad;

public class NativeAd implements Ad {
    public enum NativeAdType {
        NATIVE,
        CUSTOM_NATIVE
    }

    public enum NativeMediaAspectRatio {
        UNKNOWN,
        ANY,
        LANDSCAPE,
        PORTRAIT,
        SQUARE
    }

    public enum SwipeGestureDirection {
        RIGHT,
        LEFT,
        UP,
        DOWN
    }
}
