/*
 * Receives the result of a banner ad load and hands it to the main thread. When the stored context
 * is an Activity, the success or failure task runs through runOnUiThread; for any other context it
 * is posted through FlagHolder2.ENABLED. Once contextRef.get() returns null, neither path runs and
 * the loaded ad gets no event callback.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.google.android.libraries.ads.mobile.sdk.banner.BannerAd;
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback;
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;

public final class BannerLoadCallback extends BaseLoadCallback implements AdLoadCallback, AdLoadListener3 {

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        // A null context means there is no screen left to report to, so the error is dropped.
        Context ctx = this.contextRef.get();
        if (ctx != null) {
            // An Activity can run the task on its own UI thread; other contexts have no such
            // method, so the task is posted instead.
            if (ctx instanceof Activity) {
                ((Activity) ctx).runOnUiThread(new FailureTask(25, this, error));
            } else {
                FlagHolder2.ENABLED.post(new CallbackDispatcher2(4, this, error));
            }
        }
    }

    @Override
    public void onAdLoaded(Object adObject) {
        // The listener receives an untyped object; this callback is only used for banner loads, so
        // the cast expects a BannerAd.
        BannerAd ad = (BannerAd) adObject;
        Context ctx = this.contextRef.get();
        if (ctx != null) {
            if (ctx instanceof Activity) {
                ((Activity) ctx).runOnUiThread(new ExecutorTask(21, this));
            } else {
                FlagHolder2.ENABLED.post(new DispatchTask(7, this));
            }
            // The event callback is attached only while the context is still present.
            ad.setAdEventCallback(new WidgetUpdater(10));
        }
    }

    public BannerLoadCallback(final Context ctx, final BannerAdLoader bannerAdLoader) {
        super(ctx, bannerAdLoader);
    }
}
