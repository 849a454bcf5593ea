package unnamed;

/**
 * Switches read before optional windows: a dialog the user turned off, and the interstitial at
 * window start (only while ads are on and nothing is bought).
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
}
