/*
 * Sets up one app-open ad rule with a fixed ad unit id and a cache interval. Its eligibility test
 * returns true only when DEBUG is set, the user is neither premium nor ad-free, and the stored
 * app_use_count is at least 10. One shared instance is built in the static block.
 */
package unnamed;

import android.content.ContextWrapper;

import com.lorsaza.gphone.app2sd.wnd.PrefWnd;

public final class AppUseCountAdRule extends AppOpenAdManager {
   public static final AppUseCountAdRule INSTANCE;
   public static final boolean DEBUG = true;

   @Override
   public String getAdUnitId() {
      return "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
   }

   @Override
   public long getCacheInterval() {
      // 300000 ms is five minutes.
      return 300000L;
   }

   @Override
   public boolean isEligible(ContextWrapper context) {
      if (DEBUG) {
         BaseApplication app = BaseApplication.instance;
         if (!ActivityProvider.getInstance().isPremium() && !AdsState.INSTANCE.adFree.get()) {
            String extra = PrefWnd.componentExtra;
            // shown only after the app has been used often enough
            if (SettingsFragment.getAppPreferences(context).getInt("app_use_count", 0) >= 10) {
               return true;
            }
         }
      }

      return false;
   }

   static {
      AppUseCountAdRule rule = new AppUseCountAdRule();
      INSTANCE = rule;
      // The shared instance starts with enabled set to false.
      rule.enabled = false;
   }

}
