/*
 * Stand-in for the Google Mobile Ads SDK (com.google.android.libraries.ads.mobile.sdk), which no
 * registry serves: only the members that the app calls. No ad is ever loaded or shown: every load
 * ends in onAdFailedToLoad with NO_FILL.
 */
package com.google.android.libraries.ads.mobile.sdk.banner;

import android.content.Context;

public final class AdSize {
    public static final AdSize 讂 = new AdSize(320, 50);
    public static final AdSize 襹 = new AdSize(300, 250);
    public static final Companion Companion = new Companion();

    public final int case_;
    public final int 虆;

    public AdSize(int width, int height) {
        this.case_ = width;
        this.虆 = height;
    }

    public static final class Companion {
        public AdSize 虆(Context context, int width, int maxHeight) {
            return new AdSize(width, maxHeight);
        }
    }
}
