/*
 * Stand-in for the Google Mobile Ads SDK (com.google.android.libraries.ads.mobile.sdk), which no
 * registry serves: only the members that the app calls. No ad is ever loaded or shown: every load
 * ends in onAdFailedToLoad with NO_FILL.
 */
package com.google.android.libraries.ads.mobile.sdk.common;

public final class VideoOptions {
    public VideoOptions(boolean startMuted, boolean customControlsRequested, boolean clickToExpandRequested) {
    }

    public static final class Builder {
        public boolean case_;
        public boolean 虆;
        public boolean 髍;
    }
}
