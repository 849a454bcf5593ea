/*
 * Builds a native ad request for its ad unit and queues it, together with its load handler, for
 * AdRequestQueue to load. The request asks only for the native ad type, the landscape media aspect
 * ratio, video options and the top-right AdChoices placement. The queued entry is an AdHolderPool
 * object, reused from the pool when one is available.
 */
package unnamed;

import com.google.android.libraries.ads.mobile.sdk.common.AdChoicesPlacement;
import com.google.android.libraries.ads.mobile.sdk.common.VideoOptions;
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd;
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class NativeAdLoader2 implements AdOwner {
    public final NativeAdLoadHandler callback;
    public final String adUnitId;

    public NativeAdLoader2(NativeAdLoadHandler callback, String adUnitId) {
        this.callback = callback;
        this.adUnitId = adUnitId;
    }

    @Override
    public final void showAds(boolean requestLocationSignal) {
        // Nothing is requested unless the flag is true.
        if (!requestLocationSignal) {
            return;
        }
        NativeAdLoadHandler handler = this.callback;
        String adUnitId = this.adUnitId;
        NativeAd.NativeAdType[] adTypes = {NativeAd.NativeAdType.NATIVE};
        List<NativeAd.NativeAdType> asList = new ArrayList<>(1);
        NativeAd.NativeAdType obj = adTypes[0];
        Objects.requireNonNull(obj);
        asList.add(obj);
        // The ad type list is wrapped as unmodifiable before it is handed to the builder.
        List<NativeAd.NativeAdType> unmodifiableList = Collections.unmodifiableList(asList);
        NativeAdRequest.Builder builder = new NativeAdRequest.Builder(adUnitId, unmodifiableList);
        builder.襩 = NativeAd.NativeMediaAspectRatio.LANDSCAPE;
        VideoOptions.Builder builder2 = new VideoOptions.Builder();
        builder2.case_ = true;
        boolean z = builder2.虆;
        boolean z2 = builder2.髍;
        builder.籜 = new VideoOptions(true, z, z2);
        builder.轝 = AdChoicesPlacement.TOP_RIGHT;
        NativeAdRequest request = builder.籩();
        // The pool, the pending queue and the loading flag are touched here only while
        // AdRequestQueue.lock is held, so the append, drain and start form one step for every
        // caller that uses the same lock.
        synchronized (AdRequestQueue.lock) {
            AdHolderPool acquire = (AdHolderPool) AdHolderPool.pool.acquire();
            // An empty pool yields null, and a fresh holder is made in that case.
            if (acquire == null) {
                acquire = new AdHolderPool();
            }
            acquire.ad = handler;
            acquire.adRequest = request;
            AdRequestQueue.pending.addLast(acquire);
            AdRequestQueue.drain();
            // Loading is started only when it is not already running, so repeated calls do not
            // start it twice.
            if (!AdRequestQueue.loading) {
                AdRequestQueue.startLoading();
            }
        }
    }
}
