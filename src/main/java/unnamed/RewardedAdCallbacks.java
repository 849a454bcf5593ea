package unnamed;

import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardItem;

/**
 * The dismiss and show callbacks default to returning UnitValue. Only the reward callback must be
 * implemented.
 */
public interface RewardedAdCallbacks {
    default Object onAdDismissed(Continuation2 continuation2) {
        return UnitValue.INSTANCE;
    }

    default Object onAdShowed(Continuation2 continuation2) {
        return UnitValue.INSTANCE;
    }

    UnitValue onUserEarnedReward(RewardItem rewardItem, Continuation2 continuation2);
}
