package unnamed;

import android.app.Activity;

/**
 * How often an interstitial may come up at the start of a window: not on a finishing window and at
 * most once a minute.
 */
public final class DisplayPolicy {
    public static final long MIN_INTERVAL_MS = 60000L;
    public static volatile long lastShownTime;

    private DisplayPolicy() {
    }

    public static boolean canShowIn(Activity activity) {
        return activity != null && !activity.isFinishing()
                && System.currentTimeMillis() - lastShownTime >= MIN_INTERVAL_MS;
    }

    public static void onShown() {
        lastShownTime = System.currentTimeMillis();
    }
}
