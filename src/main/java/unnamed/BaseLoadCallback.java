package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.libraries.ads.mobile.sdk.banner.AdView;
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;

import java.lang.ref.WeakReference;

/**
 * The outcome of one banner request of a BannerAdLoader, on the main thread. A loaded banner is
 * shown; a failed one is taken out of the container and the loader goes on with its next
 * request. Nothing happens once the context is gone.
 */
public abstract class BaseLoadCallback implements AdLoadListener3 {
    public final WeakReference<Context> contextRef;
    public final BannerAdLoader loader;

    public BaseLoadCallback(Context context, BannerAdLoader loader) {
        this.contextRef = new WeakReference<>(context);
        this.loader = loader;
    }

    public void onAdLoaded() {
        if (contextRef.get() == null) {
            return;
        }
        BannerAdLoader loader = this.loader;
        loader.attempt = 0;
        if (loader.nativeHolder instanceof View) {
            ((View) loader.nativeHolder).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAdLoaded2() {
        onAdLoaded();
    }

    @Override
    public void onAdFailedToLoad2(LoadAdError error) {
        Context context = contextRef.get();
        if (context == null) {
            return;
        }
        BannerAdLoader loader = this.loader;
        ViewGroup container = loader.container;
        AdView adView = loader.adView;
        if (adView != null) {
            container.removeView(adView);
            adView.destroy();
            loader.adView = null;
        }
        BannerAdAdapter nativeHolder = loader.nativeHolder;
        if (nativeHolder != null) {
            container.removeView((View) nativeHolder);
            nativeHolder.Destroy();
            loader.nativeHolder = null;
        }
        loader.attempt++;
        loader.loadNext(context, container, loader.adUnitIds);
    }
}
