/*
 * Event callback for a shown interstitial ad that moves each event onto the activity's UI thread.
 * Each handler wraps this forwarder in an AdEventRunnable. The failure handler passes the error,
 * and the other two pass the kind codes 2 and 1, which AdEventRunnable interprets.
 */
package unnamed;

import android.app.Activity;

import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError;
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAd;
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAdEventCallback;

public final class InterstitialEventForwarder implements InterstitialAdEventCallback {
    public final InterstitialAdLoader owner;
    public final Activity activity;

    public final InterstitialAd ad;

    public InterstitialEventForwarder(
            InterstitialAdLoader owner,
            Activity activity,
            InterstitialAd ad) {
        this.owner = owner;
        this.activity = activity;
        this.ad = ad;
    }

    @Override
    public final void case_() {
        // runOnUiThread runs the runnable at once when already on the UI thread and otherwise
        // posts it there.
        activity.runOnUiThread(
                new AdEventRunnable(
                        this,
                        2));
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(FullScreenContentError adError) {
        activity.runOnUiThread(
                new AdEventRunnable(
                        this, adError));
    }

    /**
     * Posts an event runnable with kind code 1.
     */
    @Override
    public final void 虆() {
        activity.runOnUiThread(
                new AdEventRunnable(
                        this,
                        1));
    }
}
