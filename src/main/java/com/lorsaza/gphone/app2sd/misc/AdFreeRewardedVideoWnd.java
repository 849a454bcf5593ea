/*
 * Decides whether ads may show, based on a rewarded-video ad-free period. checkAdFreeStatus can
 * reload the reward timings from the remote-config key "ad_free_reward" into static fields of
 * AdFreeBaseWnd. It then compares the last reward time with the ad-free period and updates
 * AdsState.adFree. AdFreeFactory supplies the dialog base with an AdEligibilityChecker(1) as its
 * ad holder.
 */
package com.lorsaza.gphone.app2sd.misc;

import android.content.Context;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdEligibilityChecker;
import unnamed.AdFreeBaseWnd;
import unnamed.AdsState;
import unnamed.AdsUtil;
import unnamed.Base64Codec;
import unnamed.ConfirmDialogBase;
import unnamed.EventSink;
import unnamed.PackageUtils;
import unnamed.RewardedAdLoader;

public final class AdFreeRewardedVideoWnd extends AdFreeBaseWnd {
	public final static class AdFreeFactory extends ConfirmDialogBase {
		@Override
		public final RewardedAdLoader createAdHolder() {
			return new AdEligibilityChecker(1);
		}
	}

	// Returns 0 while ad-free is active, otherwise 1 or 2.
	public static int checkAdFreeStatus(final Context appCtx, final boolean refreshRemoteConfig) {
		// rc is 2 when AdsState is disabled, in which case adFree is not touched. It is also 2
		// when the checker reports not enabled and no reward is active. Otherwise it stays 1.
		int rc;
		final AdsState adsState = AdsState.INSTANCE;

		if (!adsState.enabled.get()) {
			rc = 2;
		}
		else {
			rc = 1;
			final AdEligibilityChecker adHolder = new AdEligibilityChecker(1);

			// Apply reward settings from remote config
			if (refreshRemoteConfig) {
				final EventSink holder = AdsUtil.initRemoteConfig();
				final FirebaseRemoteConfig config = (FirebaseRemoteConfig) holder.target;
				String json = null;
				// Remote config is read only when its target exists and the holder is closed. Any
				// throwable leaves json null, so the previous timings are kept.
				if (config != null && holder.closed) {
					try {
						json = config.getString("ad_free_reward");
					}
					catch (Throwable e) {
					}
				}
				if (json != null) {
					synchronized (AdFreeBaseWnd.class) {
						try {
							final JSONObject object = new JSONObject(json);
							// Clamped to 0..720 hours, with 24 as the default. For example, 48
							// gives 48 × 3,600,000 = 172,800,000 ms.
							int dlgHours = object.optInt("no_reward_dlg_after_loaded", 24);
							if (dlgHours < 0)
								dlgHours = 0;
							else if (dlgHours > 720)
								dlgHours = 720;
							AdFreeBaseWnd.noRewardDlgAfterLoadedMs = dlgHours * 3600000L;

							// Clamped to 0..365 days, with 7 as the default, which gives
							// 604,800,000 ms.
							int rewardedDays = object.optInt("no_reward_after_rewarded", 7);
							if (rewardedDays < 0)
								rewardedDays = 0;
							else if (rewardedDays > 365)
								rewardedDays = 365;
							AdFreeBaseWnd.noRewardAfterRewardedMs = rewardedDays * 86400000L;

							// Clamped to 0..24 hours, with 1 as the default. A value of 0 makes
							// the active-reward test below always false.
							int periodHours = object.optInt("ad_free_period", 1);
							if (periodHours < 0)
								periodHours = 0;
							else if (periodHours > 24)
								periodHours = 24;
							AdFreeBaseWnd.adFreePeriodHours = periodHours;
							AdFreeBaseWnd.adFreePeriodMs = periodHours * 3600000L;
						}
						catch (JSONException e) {
						}
					}
				}
			}

			final boolean rewardActive;
			// Reads under the same lock as the writes above, so a period cannot be read
			// mid-update. With a reward at T and a 1 h period, the reward is active for now in [T,
			// T+3,600,000). A reward time in the future counts as inactive.
			synchronized (AdFreeBaseWnd.class) {
				final long rewardedTime = adHolder.getLastRewardTime(appCtx);
				final long now = System.currentTimeMillis();
				rewardActive = rewardedTime != 0L && now >= rewardedTime
						&& now < rewardedTime + AdFreeBaseWnd.adFreePeriodMs;
			}

			if (rewardActive) {
				adsState.adFree.set(true);
				rc = 0;
			}
			else {
				adsState.adFree.set(false);
				if (!adHolder.isEnabled(appCtx))
					rc = 2;
			}
		}

		// When the cached build-tag flag is set, an ad-free result becomes 2 unless the hash of
		// the Base64 app signature matches a fixed value.
		if (rc == 0 && PackageUtils.isBuildTagCached()) {
			final byte[] sig = PackageUtils.getSignatureBytes(appCtx);
			final String sign = Base64Codec.encode(sig);
			if (sign.hashCode() != 559284713) {
				rc = 2;
			}
		}

		return rc;
	}
}
