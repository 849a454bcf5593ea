package unnamed;

import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError;

/**
 * An interstitial's show event on the UI thread: kind 2 is the ad on screen, kind 1 the ad
 * dismissed, and the error form a show that failed. Once the ad is gone, the newest window that
 * waits for it is told so it can go on.
 */
public final class AdEventRunnable implements Runnable {
    public final InterstitialEventForwarder forwarder;
    public final int kind;

    public AdEventRunnable(InterstitialEventForwarder forwarder, int kind) {
        this.forwarder = forwarder;
        this.kind = kind;
    }

    public AdEventRunnable(InterstitialEventForwarder forwarder, FullScreenContentError error) {
        this.forwarder = forwarder;
        this.kind = 0;
    }

    @Override
    public final void run() {
        InterstitialAdLoader owner = forwarder.owner;
        if (kind == 2) {
            owner.isShowing = true;
            return;
        }
        owner.isShowing = false;
        forwarder.ad.setAdEventCallback(null);
        ToggleListener listener = owner.peekCallback();
        if (listener != null) {
            listener.onCleared();
        }
    }
}
