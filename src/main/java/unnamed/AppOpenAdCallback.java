/*
 * Relays the events of an app-open ad to the UI thread. Each callback wraps this object, which
 * carries the activity, the AppOpenAdManager and the ad, in a FullScreenCallbackTask and posts it
 * with runOnUiThread, so the handling runs on the main thread whichever thread raised the event.
 * case_ and 虆 pass the codes 2 and 1, and a failure to show passes the error.
 */
package unnamed;

import android.app.Activity;

import com.google.android.libraries.ads.mobile.sdk.appopen.AppOpenAd;
import com.google.android.libraries.ads.mobile.sdk.appopen.AppOpenAdEventCallback;
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError;

public final class AppOpenAdCallback implements AppOpenAdEventCallback {
  public final Activity activity;
  public final AppOpenAdManager listener;
  public final AppOpenAd appOpenAd;

  public AppOpenAdCallback(Activity activity, AppOpenAdManager listener,
      AppOpenAd appOpenAd) {
    this.activity = activity;
    this.listener = listener;
    this.appOpenAd = appOpenAd;
  }

  @Override
  public final void case_() {
    this.activity.runOnUiThread(new FullScreenCallbackTask(this, 2));
  }

  @Override
  public final void onAdFailedToShowFullScreenContent(FullScreenContentError error) {
    this.activity.runOnUiThread(new FullScreenCallbackTask(this, error));
  }


  @Override
  public final void 虆() {
    this.activity.runOnUiThread(new FullScreenCallbackTask(this, 1));
  }

}
