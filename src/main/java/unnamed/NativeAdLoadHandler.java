/*
 * Starts loading a native ad for an ad unit as soon as it is constructed and relays load failures.
 * An empty id skips loading and reports an internal error to the listener at once. Otherwise a
 * NativeAdLoader2 goes to AdController.loadAd, and later callbacks post their work through
 * FlagHolder2.ENABLED.
 */
package unnamed;

import android.text.TextUtils;

import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError;
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdEventCallback;
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdLoaderCallback;

public final class NativeAdLoadHandler implements NativeAdLoaderCallback, NativeAdEventCallback {
    public AdLoadListener callback;
    public final String adUnitId;
    /**
     * loadState starts at 0 and becomes failedState, 1, once an internal error is reported.
     */
    public final int failedState = 1;
    public int loadState = 0;

    public NativeAdLoadHandler(String adUnitId, boolean z, AdLoadListener callback) {
        this.callback = callback;
        this.adUnitId = adUnitId;
        if (TextUtils.isEmpty(adUnitId)) {
            // The constructor returns before any loader is created or loadAd is called.
            notifyInternalError();
            return;
        }

        NativeAdLoader2 loader = new NativeAdLoader2(this, adUnitId);
        AdController.loadAd(loader);
    }

    @Override
    public final void case_() {
        FlagHolder2.ENABLED.post(new LogWriterTask(0));
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        // The failure is not delivered inline; a CallbackDispatcher2 carrying this handler and the
        // error is posted instead.
        FlagHolder2.ENABLED.post(new CallbackDispatcher2(1, this, error));
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(FullScreenContentError fullScreenContentError) {
    }

    @Override
    public final void 虆() {
    }

    public final void notifyInternalError() {
        LoadAdError.ErrorCode errorCode = LoadAdError.ErrorCode.INTERNAL_ERROR;
        LoadAdError loadAdError = new LoadAdError(errorCode, "error code=" + errorCode, null);

        this.loadState = this.failedState;

        AdLoadListener listener = this.callback;
        if (listener != null) {
            listener.onAdFailedToLoad(loadAdError);
        }

        // Clearing the listener makes the report one-shot: a second call still sets loadState but
        // tells no one.
        this.callback = null;
    }
}
