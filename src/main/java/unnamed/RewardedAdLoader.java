/*
 * Base for rewarded-ad managers. loadAd starts a load through RewardedAd.load with a
 * MultiTaskHolder as the callback. Subclasses supply isEnabled and the key that names their reward
 * in preferences. Fields track loading and readiness and whether loading or showing is allowed,
 * and both permissions start true. Preferences live in the private "rewarded_video_mgr_v2" file,
 * opened on the first getPrefs call and kept afterwards.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.libraries.ads.mobile.sdk.common.AdRequest;
import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardedAd;

/**
 * Manages loading of rewarded ads.
 */
public abstract class RewardedAdLoader {

    public boolean canLoad;
    public boolean canShow;
    public AdFragmentBase callback;
    public boolean loading;
    public RewardedAd rewardedAd;
    public boolean ready;

    public String adUnitId;
    public SharedPreferences prefs;

    public RewardedAdLoader() {
        ObjectUtils.ensureReady();
        canLoad = true;
        canShow = true;
    }

    public abstract boolean isEnabled(Context context);

    public abstract String getRewardKey();

    public static void loadAd(RewardedAdLoader _this, String adUnitId) {
        // When a load is already running, the method only calls onResume2 and returns. The loading
        // flag isn't set anywhere in this method.
        if (_this.loading) {
            AdFragmentBase callback = _this.callback;
            if (callback != null) {
                callback.onResume2();
            }
            return;
        }

        boolean isDestroy = false;

        try {
            // ready is cleared before the new request is built.
            _this.ready = false;

            AdFragmentBase callback = _this.callback;
            if (callback != null) {
                callback.onDestroy2();
                isDestroy = true;
            }

            AdRequest adRequest = new AdRequest.Builder(adUnitId).build();

            // update timestamp
            if (_this.adUnitId != null) {
                SharedPreferences.Editor editor = _this.getPrefs().edit();
                editor.putLong("_lart" + _this.adUnitId, System.currentTimeMillis());
                ObjectUtils.applyEditor(editor);
            }

            MultiTaskHolder callback2 = new MultiTaskHolder(15, _this);

            RewardedAd.load(adRequest, callback2);

        } catch (Throwable t) {
            // On any failure the callback gets onPause2 if onDestroy2 already ran, and onResume2
            // otherwise. The throwable is swallowed.
            AdFragmentBase callback = _this.callback;
            if (callback != null) {
                if (isDestroy) {
                    callback.onPause2();
                } else {
                    callback.onResume2();
                }
            }

        }
    }

    public final SharedPreferences getPrefs() {
        if (prefs == null) {
            BaseApplication instance = BaseApplication.instance;
            prefs = ActivityProvider.getContext().getSharedPreferences(
                    "rewarded_video_mgr_v2", Context.MODE_PRIVATE);
        }
        return prefs;
    }

    public final long getLastRewardTime(Context context) {
        String key = getRewardKey();
        // Returns 0 when no time is stored under "_lrt" plus the reward key.
        return getPrefs().getLong("_lrt".concat(key), 0L);
    }
}
