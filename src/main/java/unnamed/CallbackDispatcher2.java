/*
 * Delivers one deferred ad or package-stats result. The kind field picks the branch, and receiver
 * and argument are cast to the types that branch expects, so a mismatched pair fails with
 * ClassCastException when delivered. The ad-loaded branches store their result on the loader
 * object before they notify its listener.
 */
package unnamed;

import dramerex.ym1;

import android.content.SharedPreferences;
import android.content.pm.PackageStats;

import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAd;
import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardedAd;

public final class CallbackDispatcher2 extends PermissionResultTask {
    public final int kind;
    public final Object receiver;
    public final Object argument;

    public CallbackDispatcher2(int kind, Object receiver, Object argument) {
        super();
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final void deliver() {
        int kind = this.kind;
        Object argument = this.argument;
        Object receiver = this.receiver;
        switch(kind) {
            case 0: {
                NativeAdLoadHandler handler = (NativeAdLoadHandler)receiver;
                ym1 ad = (ym1)argument;
                int failedState = handler.failedState;
                // The second flag is true only while loadState is below a failedState greater than
                // 1. For example, failedState 3 with loadState 1 gives true, and loadState 3 gives
                // false. The count rises only after reporting.
                AdLoadTracker.report(false, failedState > 1 && handler.loadState < failedState);
                ++handler.loadState;
                ad.setAdEventCallback(handler);
                AdLoadListener listener = handler.callback;
                if(listener != null) {
                    NativeAdPresenter nativeAd = new NativeAdPresenter();
                    nativeAd.nativeAd = ad;
                    listener.onAdLoaded(nativeAd);
                }

                return;
            }
            case 1: {
                NativeAdLoadHandler handler = (NativeAdLoadHandler)receiver;
                LoadAdError error = (LoadAdError)argument;
                AdLoadTracker.report(true, false);
                // A failure jumps loadState to failedState, so the second flag reports false
                // afterwards. The callback is cleared after it is told.
                handler.loadState = handler.failedState;
                AdLoadListener listener = handler.callback;
                if(listener != null) {
                    listener.onAdFailedToLoad(error);
                }

                handler.callback = null;
                return;
            }
            case 2: {
                ((AppCacheCalculator)receiver).tracker.onGetStatsCompleted(((PackageStats)argument), true);
                return;
            }
            case 3: {
                InterstitialAdLoader loader = (InterstitialAdLoader)receiver;
                InterstitialAd ad = (InterstitialAd)argument;
                // Clears the loading flag and records the ad and its load time before notifying
                // the listener with false, then asks for a preload.
                loader.isLoading = false;
                loader.interstitialAd = ad;
                loader.lastLoadTime = System.currentTimeMillis();
                ToggleListener listener = loader.peekCallback();
                if(listener != null) {
                    listener.onToggled(false);
                }

                InterstitialAdLoader.requestPreload();
                return;
            }
            case 4: {
                ((AdLoadListener3)receiver).onAdFailedToLoad2(((LoadAdError)argument));
                return;
            }
            // Every kind other than 0 to 4 lands here and expects a MultiTaskHolder whose target
            // is a RewardedAdLoader.
            default: {
                MultiTaskHolder holder = (MultiTaskHolder)receiver;
                RewardedAd ad = (RewardedAd)argument;
                RewardedAdLoader loader = (RewardedAdLoader)holder.target;
                loader.rewardedAd = ad;
                // The load time is saved under "_lalt" followed by the ad unit id only when an id
                // is set. The listener is told either way.
                if(loader.adUnitId != null) {
                    SharedPreferences.Editor editor = loader.getPrefs().edit();
                    editor.putLong("_lalt" + loader.adUnitId, System.currentTimeMillis());
                    ObjectUtils.commit(editor);
                }

                AdFragmentBase listener = loader.callback;
                if(listener != null) {
                    listener.onStop2();
                }

                return;
            }
        }
    }
}
