/*
 * Decides whether a rewarded ad may be offered, using one of two rule sets chosen by mode, and
 * remembers the first computed answer in cachedResult. Both rule sets first require the AdsState
 * flags to read not purchased and enabled, plus a positive threshold from a static field on a
 * shared class. Mode 0 then checks the session count and a cooldown after the last reward. Any
 * other mode needs more than 10 app uses and checks request, display and reward cooldowns. Each
 * check holds the class lock of BaseSettingsFragment or AdFreeBaseWnd, the same class whose static
 * fields it reads.
 */
package unnamed;

import android.content.Context;

import com.lorsaza.gphone.app2sd.wnd.PrefWnd;

public final class AdEligibilityChecker extends RewardedAdLoader {
  /**
   * Set from the first detailed check and returned unchanged after that, so later changes to
   * timers or session counts are not seen by this object; the AdsState gate is still checked on
   * every call.
   */
  public Boolean cachedResult;

  public final int mode;

  public AdEligibilityChecker(
          int mode
  ) {
    super();
    this.mode = mode;
  }

  @Override
  public final boolean isEnabled(Context context) {

    switch (mode) {

      case 0: {
        synchronized (BaseSettingsFragment.class) {
          if (BaseSettingsFragment.minFetchCount > 0) {
            // Both values are unboxed in the test below, so each holder must contain a non-null
            // Boolean.
            Boolean cached = AdsState.INSTANCE.purchased.get();
            Boolean adsFree = AdsState.INSTANCE.enabled.get();

            // Only when ads are not purchased and are enabled is the detailed check consulted;
            // otherwise control leaves the synchronized block and reaches the return false below.
            if (!cached && adsFree) {
              if (cachedResult != null) {
                return cachedResult;
              }
              boolean usage = checkFrequency(context);
              cachedResult = usage;
              boolean result = usage;

              return result;
            }
          }
        }
      }
      // Case 0 does not fall into the default block; any failed gate in case 0 ends here.
      return false;

      default: {
        synchronized (AdFreeBaseWnd.class) {
          if (AdFreeBaseWnd.adFreePeriodHours > 0) {
            Boolean cached = AdsState.INSTANCE.purchased.get();
            Boolean adsFree = AdsState.INSTANCE.enabled.get();

            if (!cached && adsFree) {
              String settingsName = PrefWnd.componentExtra;
              // The default rules also need the stored app_use_count to be above 10, so a count of
              // 11 passes and a count of 10 returns false without touching the cache.
              if (AppSettings.getSettings(context)
                      .getInt("app_use_count", 0) > 10) {
                if (cachedResult != null) {
                  return cachedResult;
                }

                boolean usage = checkUsageTimers(context);
                cachedResult = usage;
                boolean result = usage;

                return result;
              }
            }
          }
        }
      }
      return false;
    }
  }

  /**
   * Returns true only when none of three cooldowns is active: a request within the last 600000 ms,
   * an ad shown within noRewardDlgAfterLoadedMs, or a reward within noRewardAfterRewardedMs. A
   * stored 0 is treated as never and skips that test.
   */
  public boolean checkUsageTimers(Context context) {
    boolean eligible = false;

    synchronized (AdFreeBaseWnd.class) {
      long now = System.currentTimeMillis();
      // Same ad unit string that getRewardKey returns for non-zero modes, so these timestamps
      // belong to that unit.
      String rewardKey = "ca-app-pub-0000000000000000/0000000005";

      // Preference keys are the ad unit with a prefix, so each unit keeps its own timestamps.
      String adShownKey = "_lsadt" + rewardKey;
      long lastAdShownTime = getPrefs()
              .getLong(adShownKey, 0);

      String lastRequestKey = "_lart" + rewardKey;
      long lastRequestTime = getPrefs()
              .getLong(lastRequestKey, 0);

      // 최근 10분 안에 요청했으면 다시 요청하지 않는다
      if (lastRequestTime != 0 && lastRequestTime + 600000L > now) {
        return false;
      }

      // Example: shown at 1000, window 5000, now 4000; 1000 + 5000 > 4000, so the ad is still
      // blocked.
      if (lastAdShownTime != 0 && lastAdShownTime + AdFreeBaseWnd.noRewardDlgAfterLoadedMs > now) {
        return false;
      }

      long rewardTime = getLastRewardTime(context);

      if (rewardTime != 0 && rewardTime + AdFreeBaseWnd.noRewardAfterRewardedMs > now) {
        return false;
      }
      eligible = true;
    }

    return eligible;
  }

  /**
   * Requires the session count to have reached BaseSettingsFragment.maxFetchCount and no reward
   * within cacheExpiryMillis. Example: a reward at 10000, an expiry of 3000 and now 12000 gives
   * 13000 > 12000, so the result is false.
   */
  public boolean checkFrequency(Context context) {
    boolean frequencyOk = false;

    synchronized (BaseSettingsFragment.class) {
      long now = System.currentTimeMillis();
      boolean enoughSessions = false;
      BaseApplication instance2 = BaseApplication.instance;
      BaseApplication instance3 = ActivityProvider.getApplication();
      instance3.loadSession();
      int sessionCount = instance3.sessionCount;
      enoughSessions = sessionCount >= BaseSettingsFragment.maxFetchCount;
      if (enoughSessions) {
        long rewardTime = getLastRewardTime(context);
        if (rewardTime != 0 && rewardTime + BaseSettingsFragment.cacheExpiryMillis > now) {
          return false;
        }

        frequencyOk = true;
      }
    }

    return frequencyOk;
  }

  @Override
  public final String getRewardKey() {

    // Mode 0 uses its own unit, and every other mode shares the unit that checkUsageTimers keys
    // its timestamps on.
    switch (mode) {

      case 0:
        return "ca-app-pub-0000000000000000/0000000004";

      default:
        return "ca-app-pub-0000000000000000/0000000005";
    }
  }
}
