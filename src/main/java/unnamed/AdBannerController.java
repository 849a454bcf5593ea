/*
 * Serves three unrelated jobs through four shared Object fields, and what each field holds depends
 * on which constructor filled it. onResult collects billing query results, showAds places a banner
 * in a container, and checkPermissionsThenRun runs a callback once a notification-permission check
 * passes. Each method casts the fields to the types it needs, so it may only be called on an
 * instance built with matching arguments; otherwise the cast throws ClassCastException. onResult
 * keeps handing the pending queue back to the billing manager until the queue is empty, then
 * reports everything collected in one call.
 */
package unnamed;

import com.android.billingclient.api.BillingResult;
import android.app.Activity;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentActivity;

import com.lorsaza.gphone.app2sd.wnd.RuntimePermissionsWnd;
import com.lorsaza.gphone.playbilling.BillingManager;
import com.google.android.libraries.ads.mobile.sdk.banner.AdSize;
import com.google.android.libraries.ads.mobile.sdk.banner.AdView;
import com.google.android.libraries.ads.mobile.sdk.banner.BannerAdRequest;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public final class AdBannerController implements ResultListener, AdOwner {
  public final Object owner;
  public final Object source;
  public final Object handler;
  public final Object target;

  /**
   * Must run while the activity is being created, because registerForActivityResult has to be
   * called before the activity reaches STARTED; the returned launcher is kept in target for
   * checkPermissionsThenRun.
   */
  public AdBannerController(BaseWindowActivity activity, ResultSupplier supplier, UnaryFunction callback) {
      this.owner = activity;
      this.source = supplier;
      this.handler = callback;
      WindowResultCallback resultCallback = new WindowResultCallback(2, this);
      this.target = activity.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), resultCallback);
  }

  /**
   * Collects the answers of the queued product queries in collected and reports them to listener
   * once pending is empty.
   */
  public AdBannerController(BillingManager manager, ArrayList collected, LinkedList pending, MultiTaskHolder listener) {
      this.target = manager;
      this.owner = collected;
      this.source = pending;
      this.handler = listener;
  }

  @Override
  public void onResult(BillingResult result, List dataList) {
    BillingManager manager = (BillingManager)this.target;
    LinkedList pending = (LinkedList)this.source;
    MultiTaskHolder listener = (MultiTaskHolder)this.handler;
    ArrayList collected = (ArrayList)this.owner;
    // A failed result ends the chain: the listener gets that result and null, and items collected
    // in earlier rounds are not reported.
    if (AdsUtil.isSuccess(result)) {
      if (dataList != null) {
        collected.addAll(dataList);
      }

      // Items from this round are added before the check, so the final report includes them.
      if (pending.isEmpty()) {
        listener.onResult(manager.createOkResult(), collected);
        return;
      }
      // Passes the same queue, list and listener back to the manager for the next round of
      // queries.
      manager.queryPurchases(pending, collected, listener);
      return;
    }
    listener.onResult(result, null);
  }

  @Override
  public void showAds(boolean show) {
    ViewGroup container = (ViewGroup)this.source;
    // Every path that does not end in a load request hides the container, and show being false
    // goes straight to that.
    if (show) {
      AdViewHolder holder = (AdViewHolder)this.target;
      Activity activity = (Activity)this.owner;
      BannerAdAdapter adapter = (BannerAdAdapter)this.handler;
      if (!ConsentHelper.isConsentObtained()) {
        container.setVisibility(View.GONE);
        return;
      }
      Point size = new Point();
      PermissionUtils.getWindowSizeDp(activity, size);
      // The height from getWindowSizeDp, passed through pxToDp, must reach 440 or no banner is
      // placed.
      if (PermissionUtils.pxToDp(size.y) < 440.0F) {
        container.setVisibility(View.GONE);
        return;
      }

      boolean hasAdapter;
      if (adapter != null) {
        hasAdapter = true;
      } else {
        hasAdapter = false;
      }

      boolean canShow;
      if (hasAdapter) {
        canShow = AdBannerHelper.canShowAds(activity);
      } else {
        canShow = AdBannerHelper.canShowAds(activity);
      }

      if (!canShow) {
        container.setVisibility(View.GONE);
        return;
      }

      // Both holder slots are cleared first, so only the view attached below is recorded.
      holder.adView = null;
      holder.adSession = null;
      String adUnit;
      // The unit id depends only on whether an adapter was supplied.
      if (hasAdapter) {
        adUnit = "ca-app-pub-0000000000000000/1111111111";
      } else {
        adUnit = "ca-app-pub-0000000000000000/2222222222";
      }

      if (adapter != null) {
        // An adapter that is not a ViewGroup is skipped entirely: nothing is added or loaded, the
        // container keeps its visibility and both holder slots stay null.
        if (adapter instanceof ViewGroup) {
          holder.adSession = adapter;
          // -2 is WRAP_CONTENT in both directions and gravity 17 is Gravity.CENTER.
          FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2, 17);
          container.addView((ViewGroup) adapter, params);
          adapter.LoadAd(activity, adUnit, 300, 250, new BannerLoadListener(activity, holder));
          holder.container = container;
        }
        return;
      }
      // If construction or loading throws, the container is hidden, but the AdView may already be
      // added and stored in holder.adView.
      try {
        AdView adView = new AdView(activity);
        holder.adView = adView;
        container.addView(adView, new FrameLayout.LayoutParams(-2, -2, 17));
        adView.loadAd(new BannerAdRequest.Builder(adUnit, AdSize.襹).build(), new BannerLoadListener(activity, holder));
        holder.container = container;
        return;
      } catch (Throwable e) {
        container.setVisibility(View.GONE);
        return;
      }
    }
    container.setVisibility(View.GONE);
  }

  public void checkPermissionsThenRun(FragmentActivity act) {
    // The callback runs with TRUE only when the supplier returns true and, on Android 8.0 or later
    // with notifications turned off, requestNotificationPermission also returns true. Below 8.0,
    // or with notifications on, the supplier alone decides.
    if ((Boolean)((ResultSupplier)this.source).invoke()
        && (DeviceCompatUtils.isOreoOrLater() && !NotificationChannels.notificationsEnabled(act)
            ? RuntimePermissionsWnd.requestNotificationPermission(act, (ActivityResultLauncher)this.target)
            : true)) {
      ((UnaryFunction)this.handler).invoke(Boolean.TRUE);
    }
  }

  /**
   * Stores the two factories in owner and source and the two lists in handler and target, without
   * casting or checking them.
   */
  public AdBannerController( AdapterFactory adapterFactory, AdapterFactory adapterFactory2, ListBackedValue listeners, ListBackedValue listeners2 )
  {
	  this.owner = adapterFactory;
	  this.source = adapterFactory2;
	  this.handler = listeners;
	  this.target = listeners2;
  }

  /**
   * Accepts any objects, which is how an instance for showAds can be built: there source must be a
   * ViewGroup, target an AdViewHolder, owner an Activity and handler a BannerAdAdapter or null.
   */
  public AdBannerController( Object bannerAd, Object hostActivity, Object loaderListener, Object screenshotConsumer )
  {
	  this.target = bannerAd;
	  this.owner = hostActivity;
	  this.source = loaderListener;
	  this.handler = screenshotConsumer;
  }

}
