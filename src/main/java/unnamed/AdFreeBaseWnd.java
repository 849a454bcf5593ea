package unnamed;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.lorsaza.gphone.app2sd.misc.AdFreeRewardedVideoWnd;
import com.lorsaza.gphone.base.gab.wnd.blBaseGgFrgWnd;

/**
 * Window with an empty layout (the base window needs a root view) that offers a rewarded video
 * for an ad-free period. Its ad fragment reports through LifecycleCallbacks4; the window then
 * finishes with RESULT_REWARDED when the reward was earned and RESULT_NO_REWARD otherwise. The
 * limits below are read and written under this class's lock (remote config "ad_free_reward").
 */
public abstract class AdFreeBaseWnd extends blBaseGgFrgWnd implements LifecycleCallbacks4 {
    public static final int RESULT_NO_REWARD = 2;
    public static final int RESULT_REWARDED = 3;

    public static long noRewardDlgAfterLoadedMs = 24 * 3600000L;
    public static long noRewardAfterRewardedMs = 7 * 86400000L;
    public static int adFreePeriodHours = 1;
    public static long adFreePeriodMs = 3600000L;

    public AdFragmentBase adFragment;

    @Override
    public AdController CreateAdManager() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new FrameLayout(this));
        setResult(RESULT_NO_REWARD);
        adFragment = AdFragmentBase.getOrAddFragment(this, AdFreeRewardedVideoWnd.AdFreeFactory.class, true);
    }

    /**
     * The video is loaded: the offer dialog is shown.
     */
    @Override
    public void onStop2() {
        if (adFragment != null && !IsWndInvalid()) {
            adFragment.dismissAd();
        }
    }

    /**
     * The video was closed after the reward was earned.
     */
    @Override
    public void onRefresh() {
        setResult(RESULT_REWARDED);
        finish();
    }

    @Override
    public void onStart2() {
        finish();
    }

    @Override
    public void onResume2() {
        finish();
    }

    @Override
    public void onDestroy2() {
        finish();
    }

    @Override
    public void onPause2() {
        finish();
    }

    @Override
    public void onMessage(int what, String message) {
        finish();
    }
}
