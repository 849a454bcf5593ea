package unnamed;

import android.content.ComponentCallbacks2;

/**
 * Application events for the ads (BaseApplication.addListener). Kind 2 serves the interstitial
 * loader: once the app is in the background and memory runs low, the cached interstitial is let
 * go, since a held ad only lasts an hour anyway.
 */
public final class AppStateCallback extends ThreadEventListener {
    public final int kind;

    public AppStateCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onProgress(int level) {
        if (kind == 2 && level >= ComponentCallbacks2.TRIM_MEMORY_BACKGROUND) {
            AppActivityHelper loader = InterstitialAdLoader.sharedCallback;
            if (loader != null && !loader.isShowing) {
                loader.interstitialAd = null;
            }
        }
    }
}
