package unnamed;

import android.os.Looper;

/**
 * Ads are loaded and laid out on the main thread only.
 */
public final class ThreadChecks {
    private ThreadChecks() {
    }

    public static void verify() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Ads must be loaded on the main thread.");
        }
    }
}
