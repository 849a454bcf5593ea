package unnamed;

import android.content.Context;

import com.lorsaza.gphone.app2sd.misc.AdFreeRewardedVideoWnd;

public final class AdFreeHelper {
    private AdFreeHelper() {
    }

    /**
     * Brings the ad-free flag in line with the last rewarded video, reading the reward settings
     * from remote config first when refresh is set.
     */
    public static void applyAdFree(Context context, boolean refresh) {
        AdFreeRewardedVideoWnd.checkAdFreeStatus(context, refresh);
    }
}
