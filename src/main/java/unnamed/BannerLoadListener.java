package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.libraries.ads.mobile.sdk.banner.AdView;
import com.google.android.libraries.ads.mobile.sdk.banner.BannerAd;
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback;
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;

import java.lang.ref.WeakReference;

/**
 * The outcome of the single banner that AdBannerController places in a holder, either as an AdView
 * or through a banner adapter, handled on the UI thread: a loaded banner shows its container, a
 * failed one is taken out and the container hidden. Nothing happens once the activity is gone.
 */
public final class BannerLoadListener implements AdLoadCallback<BannerAd>, AdLoadListener3 {
    public final WeakReference<Activity> activityRef;
    public final AdViewHolder holder;

    public BannerLoadListener(Activity activity, AdViewHolder holder) {
        this.activityRef = new WeakReference<>(activity);
        this.holder = holder;
    }

    @Override
    public void onAdLoaded(BannerAd ad) {
        Activity activity = activityRef.get();
        if (activity != null) {
            activity.runOnUiThread(this::onAdLoaded2);
        }
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        Activity activity = activityRef.get();
        if (activity != null) {
            activity.runOnUiThread(() -> onAdFailedToLoad2(error));
        }
    }

    @Override
    public void onAdLoaded2() {
        if (activityRef.get() == null) {
            return;
        }
        ViewGroup container = holder.container;
        if (container != null) {
            container.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAdFailedToLoad2(LoadAdError error) {
        if (activityRef.get() == null) {
            return;
        }
        ViewGroup container = holder.container;
        AdView adView = holder.adView;
        if (adView != null) {
            if (container != null) {
                container.removeView(adView);
            }
            adView.destroy();
            holder.adView = null;
        }
        BannerAdAdapter adapter = holder.adSession;
        if (adapter != null) {
            if (container != null) {
                container.removeView((View) adapter);
            }
            adapter.Destroy();
            holder.adSession = null;
        }
        if (container != null) {
            container.setVisibility(View.GONE);
        }
    }
}
