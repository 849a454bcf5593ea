package unnamed;

import android.content.Context;

/**
 * Switches read before optional windows: a dialog the user turned off, the interstitial at window
 * start (only while ads are on and nothing is bought), and log lines that report a feature use.
 */
public final class FeatureFlags {
    private FeatureFlags() {
    }

    public static boolean isEnabled(String dialogKey) {
        return DialogPrefs.isHidden(dialogKey);
    }

    public static boolean isEnabled() {
        AdsState state = AdsState.INSTANCE;
        return state.enabled.get() && !state.purchased.get();
    }

    public static boolean isFeatureEnabled(Context context, String message) {
        return AppLogger.isEnabledFor(context, message);
    }
}
