/*
 * Supplies a reward key chosen by the unit index fixed at construction, and reports itself enabled
 * only while AdsState's enabled flag is set and its ad-free flag is clear.
 */
package unnamed;

import android.content.Context;

public final class AdUnitSource extends RewardedAdLoader {
    @Override
    public final String getRewardKey() {
        switch (this.adUnitIndex) {
            case 0:
                return "ca-app-pub-0000000000000000/0000000001";
            case 1:
                return "ca-app-pub-0000000000000000/0000000002";
            case 2:
                return "ca-app-pub-0000000000000000/0000000003";
            // Indexes 0 to 2 each pick their own key; any other value, such as 3, 7 or -1, falls
            // through to this one.
            default:
                return "ca-app-pub-0000000000000000/0000000004";
        }
    }

    @Override
    public final boolean isEnabled(Context context) {
        AdsState INSTANCE = AdsState.INSTANCE;
        return AdsState.INSTANCE.enabled.get() && !AdsState.INSTANCE.adFree.get();
    }

    public AdUnitSource(int i) {
        this.adUnitIndex = i;
    }

    public final int adUnitIndex;
}
