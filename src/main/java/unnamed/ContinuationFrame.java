package unnamed;

import android.os.SystemClock;

import com.google.android.libraries.ads.mobile.sdk.common.AdRequest;
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAd;

import kotlin.jvm.functions.Function2;

/**
 * Coroutine blocks of the interstitial ads, launched through CoroutineLauncher. Kind 2 is the
 * preload: unless a load is already running, the shared interstitial loader requests a new ad, and
 * the answer comes back to it as its AdLoadCallback. Requests are at least a minute apart: one
 * that comes sooner is moved to the end of that minute, so a failed load that asks again at once
 * does not request in a loop.
 */
public final class ContinuationFrame implements Function2 {
    public static final String INTERSTITIAL_AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000006";
    public static final long MIN_REQUEST_INTERVAL_MS = 60000L;

    public static long lastRequestMs = -MIN_REQUEST_INTERVAL_MS;
    public static boolean retryPending;

    public final int kind;

    public ContinuationFrame(int kind, Object completion) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        AppActivityHelper loader = AppActivityHelper.getInstance();
        if (loader.isLoading || retryPending) {
            return UnitValue.INSTANCE;
        }
        long now = SystemClock.elapsedRealtime();
        long wait = lastRequestMs + MIN_REQUEST_INTERVAL_MS - now;
        if (wait > 0) {
            retryPending = true;
            FlagHolder2.ENABLED.getHandler().postDelayed(() -> {
                retryPending = false;
                InterstitialAdLoader.requestPreload();
            }, wait);
            return UnitValue.INSTANCE;
        }
        lastRequestMs = now;
        loader.isLoading = true;
        try {
            InterstitialAd.load(new AdRequest.Builder(INTERSTITIAL_AD_UNIT_ID).build(), loader);
        } catch (Throwable t) {
            loader.isLoading = false;
        }
        return UnitValue.INSTANCE;
    }
}
