/*
 * Fixed RewardItem that always reports an amount of 1 and an empty type.
 */
package unnamed;

import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardItem;

public final class DefaultRewardItem implements RewardItem {

    @Override
    public final int getAmount() {
        return 1;
    }

    @Override
    public final String getType() {
        return "";
    }
}
