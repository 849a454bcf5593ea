/*
 * Continuation-style callbacks for a rewarded ad. Dismissal and showing default to returning Unit,
 * so only the reward callback must be implemented.
 */
package unnamed;

import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardItem;
import kotlin.coroutines.Continuation;

public interface RewardedAdCallbacks {
    default Object onAdDismissed(Continuation continuation2) {
        return UnitValue.INSTANCE;
    }

    default Object onAdShowed(Continuation continuation2) {
        return UnitValue.INSTANCE;
    }

    UnitValue onUserEarnedReward(RewardItem rewardItem, Continuation continuation2);
}
