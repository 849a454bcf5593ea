package unnamed;

import android.app.SharedElementCallback;

/**
 * Leaves shared elements to the platform defaults; set on Android 10 and later so that no earlier
 * window's callback is kept.
 */
public final class NoopSharedElementCallback extends SharedElementCallback {
}
