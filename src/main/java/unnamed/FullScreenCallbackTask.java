/*
 * Runs one of three reactions to an app-open ad's full-screen events, chosen by kind. Kinds 0 and
 * 1 detach the ad's event callback and set the manager's showing state to false; kind 1 also
 * starts another load when the manager is enabled. Any other kind sets the state to true.
 */
package unnamed;

import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError;

public final class FullScreenCallbackTask implements Runnable {
    // Selects which action run() performs
    public final int kind;
    public final AppOpenAdCallback callback;

    /**
     * The error argument is not kept; this constructor always selects kind 0.
     */
    public FullScreenCallbackTask(AppOpenAdCallback appOpenAdCallback, FullScreenContentError fullScreenContentError) {
        this.kind = 0;
        this.callback = appOpenAdCallback;
    }

    public FullScreenCallbackTask(AppOpenAdCallback appOpenAdCallback, int i) {
        this.kind = i;
        this.callback = appOpenAdCallback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                this.callback.appOpenAd.setAdEventCallback(null);
                this.callback.listener.showingState.setValue(false);
                break;
            case 1:
                this.callback.appOpenAd.setAdEventCallback(null);
                AppOpenAdCallback appOpenAdCallback = this.callback;
                appOpenAdCallback.listener.showingState.setValue(false);
                AppOpenAdManager appOpenAdManager = this.callback.listener;
                if (appOpenAdManager.enabled) {
                    appOpenAdManager.loadIfNeeded(new Helper(10));
                    break;
                }
                break;
            default:
                this.callback.listener.showingState.setValue(true);
                break;
        }
    }
}
