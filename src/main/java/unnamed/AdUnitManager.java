/*
 * Picks ad unit ID strings for an ad loader and starts preloading. getAdUnitId uses adType2 to
 * return a fixed ID for type 0, or for slot 5 under type 2, and passes every other request to
 * pickAdUnitId. pickAdUnitId chooses from four IDs by slot and by the requesting window class.
 * preloadAd builds a type 1 manager only when ads may show for the window and no loader is yet
 * registered under that window's slot 5 ID.
 */
package unnamed;

import android.content.Context;

import com.lorsaza.gphone.app2sd.root.RootFuncWnd;
import com.lorsaza.gphone.app2sd.wnd.ManageAllAppsWnd;
import com.lorsaza.gphone.app2sd.wnd.MoveAppsWnd;

import java.util.ArrayList;
import java.util.Random;

public final class AdUnitManager extends BaseAdLoader{

    /**
     * Selects the ID rule in getAdUnitId: 0 gives one fixed ID, 2 fixes only slot 5, and any other
     * value defers fully to pickAdUnitId.
     */
    public final int adType2;

    public AdUnitManager(final int adType2, final Context context, final boolean z) {
        super(context, z, 0, null);
        this.adType2 = adType2;
        // The list always ends up holding 5, so the loop calls preloadAds exactly once during
        // construction.
        final ArrayList<Integer> list = new ArrayList<Integer>();
        if (!list.contains(5)) {
            list.add(5);
        }
        for (final int intValue : list) {
            if (intValue == 5) {
                this.getHelper().preloadAds();
                break;
            }
        }
    }

    @Override
    public String getAdUnitId(Context context, Class<?> clazz, int i) {
        switch (this.adType2) {
            case 0:
                return "ca-app-pub-XXXXXXXXXXXXXXXX/AD_UNIT_ID_5";
            case 2: {
                return i == 5 ? "ca-app-pub-XXXXXXXXXXXXXXXX/AD_UNIT_ID_6" : pickAdUnitId(i, clazz);
            }
            default: {
                return pickAdUnitId(i, clazz);
            }
        }
    }

    /**
     * Fixes adType2 at 1, so every ID comes from pickAdUnitId, and it starts no preload of its
     * own.
     */
    public AdUnitManager(final Context context, final boolean b, final int n, final ListPopulator list) {
        super(context, b, n, list);
        this.adType2 = 1;
    }

    public AdUnitManager(final Context context, final int n, final ListPopulator list,final int adType2) {
        super(context, false, n, list);
        this.adType2 = adType2;
        final ArrayList<Integer> list2 = new ArrayList<Integer>();
        if (!list2.contains(5)) {
            list2.add(5);
        }
        // Hands slot 5 to start instead of preloading through the helper.
        this.start(list2);
    }


    public static volatile Boolean adsEnabled;

    /**
     * Slot 5 splits by class: app host, move-apps and manage-all-apps windows get ..._ID_3,
     * cache-clear, batch-task and root windows get ..._ID_2, and the rest get ..._ID_1. Any other
     * slot gets ..._ID_4. For example, pickAdUnitId(5, RootFuncWnd.class) returns the ..._ID_2
     * string.
     */
    public static String pickAdUnitId(final int n, final Class<?> clazz) {
        final Random random = BaseApplication2.random;
        NetworkUtils.getInstance();
        if (n == 5) {
            if (!AppHostActivity.class.isAssignableFrom(clazz) && !MoveAppsWnd.class.equals(clazz) && !ManageAllAppsWnd.class.equals(clazz)) {
                if (BatchClearCacheWnd.class.isAssignableFrom(clazz) || BatchTaskListActivity.class.isAssignableFrom(clazz) || RootFuncWnd.class.equals(clazz)) {
                    return "ca-app-pub-XXXXXXXXXXXXXXXX/AD_UNIT_ID_2";
                }
                return "ca-app-pub-XXXXXXXXXXXXXXXX/AD_UNIT_ID_1";
            }
            return "ca-app-pub-XXXXXXXXXXXXXXXX/AD_UNIT_ID_3";
        }
        return "ca-app-pub-XXXXXXXXXXXXXXXX/AD_UNIT_ID_4";
    }

    public static void preloadAd(final BaseWindowActivity obj) {
        // The registered-key check stops repeated calls for the same window class from building a
        // second loader.
        if (AdBannerHelper.canShowAds(obj) && !BaseAdLoader.isRegisteredKey(pickAdUnitId(5, obj.getClass()))) {
            new AdUnitManager(1, obj, false);
        }
    }

}
