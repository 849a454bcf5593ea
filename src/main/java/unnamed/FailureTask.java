package unnamed;

import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;

/**
 * Hands a banner load failure to its callback on the thread that runs it (kind 25: the banner
 * loader's callback).
 */
public final class FailureTask implements Runnable {
    public final int kind;
    public final AdLoadListener3 target;
    public final LoadAdError error;

    public FailureTask(int kind, AdLoadListener3 target, LoadAdError error) {
        this.kind = kind;
        this.target = target;
        this.error = error;
    }

    @Override
    public final void run() {
        target.onAdFailedToLoad2(error);
    }
}
