/*
 * Process-wide app list settings, loaded once from shared preferences when the class is first used
 * and held in DistinctLiveData fields so observers see changes. The static block reads each
 * preference in turn. setFilterIndex writes the filter back to preferences and to its live data,
 * and the getters fall back to defaults while a live data holds null.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import com.lorsaza.gphone.app2sd.wnd.PrefWnd;

import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;

public final class CacheSettings {
   public static final CacheSettings INSTANCE = new CacheSettings();
   public static final DistinctLiveData reverseSort;

   static {
      Random random = BaseApplication2.random;
      Context context = NetworkUtils.getInstance();
      useSdCard = PrefWnd.isExternalCacheAvailable(context);
      ignoreTinyCache = SettingsFragment.getAppPreferences(context).getBoolean("ignore_tiny_cache2", true);
      Integer value = PrefWnd.getSortIndex(context);
      sortOrder = new DistinctLiveData(value);
      Boolean boolVal = SettingsFragment.getAppPreferences(context).getBoolean("reverse_sort", false);
      reverseSort = new DistinctLiveData(boolVal);
      Resources res = context.getResources();
      AtomicBoolean ab = AppInfoCache.refreshPending;
      // The filter names come from one of two string-array resources, chosen by
      // DeviceCompatUtils.isAndroid15OrLater(); setFilterIndex makes the same choice so indexes
      // agree.
      int arrResId = DeviceCompatUtils.isAndroid15OrLater() ? 0x7f030003 : 0x7f030002;
      String[] arr = res.getStringArray(arrResId);
      String target = SettingsFragment.getAppPreferences(context).getString("flt", "all");
      // Maps the stored filter name to its index in the array, keeping 0 when no entry matches;
      // for an array of all, user, system and a stored user, best becomes 1.
      int best = 0;

      for (int i = 0; i < arr.length; i++) {
         if (target.equals(arr[i])) {
            best = i;
            break;
         }
      }

      Integer intVal = best;
      filterIndex = new DistinctLiveData(intVal);
      Boolean boolVal2 = SettingsFragment.getAppPreferences(context).getBoolean("app_groups_wnd_show_sys_apps", true);
      showSystemApps = new DistinctLiveData(boolVal2);
      Boolean boolVal3 = SettingsFragment.getAppPreferences(context).getBoolean("app_groups_wnd_show_non_openable_apps", false);
      showNonOpenableApps = new DistinctLiveData(boolVal3);
   }

   /**
    * These fields are declared after the static block but have no initializers, so the values the
    * block assigns are kept.
    */
   public static boolean ignoreTinyCache;
   public static final DistinctLiveData showSystemApps;

   public static final DistinctLiveData sortOrder;
   public static final DistinctLiveData showNonOpenableApps;
   public static final DistinctLiveData filterIndex;
   public static boolean useSdCard;

   public static void setFilterIndex(int index) {
      Random random = BaseApplication2.random;
      Context context = NetworkUtils.getInstance();
      String name = PrefWnd.componentExtra;
      Resources res = context.getResources();
      AtomicBoolean ab = AppInfoCache.refreshPending;
      int arrResId = DeviceCompatUtils.isAndroid15OrLater() ? 0x7f030003 : 0x7f030002;
      String[] arr = res.getStringArray(arrResId);
      int safeIndex;
      // Out-of-range indexes, negative or past the end, store the first filter name; for a
      // three-entry array, index 5 stores arr[0].
      if (index < 0 || index >= arr.length) {
         safeIndex = 0;
      } else {
         safeIndex = index;
      }

      SharedPreferences pref = SettingsFragment.getAppPreferences(context);
      SharedPreferences.Editor editor = pref.edit();
      String filter = arr[safeIndex];
      editor.putString("flt", filter);
      ObjectUtils.commitEditor(editor);
      Integer boxed = index;
      filterIndex.dispatchValue(boxed, true);
   }

      /**
       * Reads the live data, returning 0 while it holds null.
       */
      public static int getFilterIndex() {
      Integer val = (Integer)filterIndex.getValue();
      if (val == null) {
         return 0;
      } else {
         return val;
      }
   }

   /**
    * Returns the stored sort order, or 4 while the live data holds null.
    */
   public static int getSortOrder() {
      Integer value = (Integer)sortOrder.getValue();
      if (value == null) {
         return 4;
      } else {
         return value;
      }
   }
}
