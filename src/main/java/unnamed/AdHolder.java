package unnamed;

import android.content.Context;

/**
 * The rewarded ad that the licence dialog offers. editor, when set, is a pending edit that
 * DeferredAction2 commits once with the current time under "t".
 */
public final class AdHolder extends RewardedAdLoader {
    public PreferenceEditor editor;

    @Override
    public final boolean isEnabled(Context context) {
        // Ads must be enabled and not blocked.
        return AdsState.INSTANCE.enabled.get() && !AdsState.INSTANCE.adFree.get();
    }

    @Override
    public final String getRewardKey() {
        return "ca-app-pub-0000000000000000/0000000006";
    }
}
