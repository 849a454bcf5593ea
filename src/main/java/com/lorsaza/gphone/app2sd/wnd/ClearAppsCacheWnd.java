/*
 * Clears the cache of a chosen set of apps in a batch window built on BatchClearCacheWnd. The call
 * path is clearAppsCache, then startClearing, then launchActivity. Along it, package names and
 * their cache sizes become two parallel arrays in the Intent, and onCreate rebuilds them into a
 * name-to-size map for restoreState. The activity registers with AppActivityHelper in onCreate and
 * unregisters in onDestroy. It saves the adapter's load flag so that a recreated instance
 * refreshes its list. updateUsageStats clears the selected caches before refreshing the adapter.
 */
package com.lorsaza.gphone.app2sd.wnd;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.collection.MutableObjectLongMap;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lorsaza.gphone.app2sd.R;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import unnamed.AnalyticsManager;
import unnamed.AppActivityHelper;
import unnamed.AppEntry;
import unnamed.AppStatsTracker;
import unnamed.BaseWindowActivity;
import unnamed.BatchClearCacheWnd;
import unnamed.PackageSizeCache;
import unnamed.RootUtils;
import unnamed.SettingsFragment;
import unnamed.ToggleListener;

public final class ClearAppsCacheWnd extends BatchClearCacheWnd implements ToggleListener {
    public static final String EXTRA_PKG_NAMES = ClearAppsCacheWnd.class.getName() + ".pns";
    public static final String EXTRA_CACHE_SIZES = ClearAppsCacheWnd.class.getName() + ".css";
    public static final String EXTRA_SHOW_RESULT = ClearAppsCacheWnd.class.getName() + ".aosa";
    public static final String EXTRA_TITLE = ClearAppsCacheWnd.class.getName() + ".wt";
    public static final String EXTRA_NAA_STATE = ClearAppsCacheWnd.class.getName() + ".naa";

    @Override
    public final void onToggled(boolean isEnabled) {
    }

    /**
     * Fills pkgArr and sizeArr at the same index in iteration order, so name i always pairs with
     * size i. A package that the cache cannot load gets size 0.
     */
    public static void startClearing(FragmentActivity activity, Fragment fragment, PackageSizeCache cache, Collection<String> packages, boolean showResult, String title, int reqCode) {
        long size;
        boolean isCountSdSize = PrefWnd.shouldCountExternalSize(activity);
        // Whether tiny caches are left out of the size; this defaults to true when the preference
        // is unset.
        boolean excludeSmallCacheSize = SettingsFragment.getAppPreferences(activity).getBoolean("ignore_tiny_cache2", true);
        int packageCount = packages.size();
        String[] pkgArr = new String[packageCount];
        long[] sizeArr = new long[packageCount];
        int idx = 0;
        Iterator iterator = packages.iterator();
        while (iterator.hasNext()) {
            String packageName = (String) iterator.next();
            pkgArr[idx] = packageName;
            AppEntry entry = cache.getPackageOrLoad(packageName);
            if (entry != null) {
                size = entry.getAdjustedSize(isCountSdSize, excludeSmallCacheSize);
            } else {
                size = 0;
            }
            sizeArr[idx] = size;
            idx++;
        }
        // A fragment caller is preferred, so the result is delivered to the fragment rather than
        // to its activity.
        Object caller = fragment != null ? fragment : activity;
        launchActivity(caller, pkgArr, sizeArr, showResult, title, reqCode);
    }

    /**
     * With allPackages set, every cached package is taken. Otherwise only non-null entries with a
     * positive adjusted cache size are taken, counting external storage. If nothing qualifies, a
     * size load is started instead of the window, and the toast appears only when loadAllSizes
     * returns true.
     */
    public static void clearAppsCache(BaseWindowActivity activity, PackageSizeCache cache, boolean allPackages) {
        Set<String> pkgs;
        if (allPackages) {
            pkgs = new HashSet(cache.packages.keySet());
        } else {
            pkgs = new HashSet<>();
            boolean excludeSmallCacheSize = SettingsFragment.getAppPreferences(activity).getBoolean("ignore_tiny_cache2", true);
            for (AppEntry entry : cache.packages.values()) {
                if (entry == null || entry.getAdjustedSize(true, excludeSmallCacheSize) <= 0L) {
                    continue;
                }
                pkgs.add(entry.packageName);
            }
        }
        Set<String> pkgSet = pkgs;
        if (pkgSet.isEmpty()) {
            AppStatsTracker aplm = new AppStatsTracker(cache, activity, false);
            if (cache.loadAllSizes(activity, aplm)) {
                RootUtils.showToastResource(activity, R.string.all_packages_clear_cache_unavailable, 1);
                return;
            }
            return;
        }
        // A request code of -1 is negative, so Android starts the window without delivering a
        // result. The null title keeps the default title.
        startClearing(activity, null, cache, pkgSet, true, null, -1);
    }

    public static void launchActivity(Object caller, String[] pkgs, long[] cacheSizes, boolean showResult, String title, int reqCode) {
        // Mismatched arrays would pair names with the wrong sizes, so nothing is launched.
        if (pkgs.length != cacheSizes.length) {
            return;
        }
        Activity activity;
        // Only an Activity or a Fragment can start the window; any other caller object returns
        // without launching.
        if (caller instanceof Activity) {
            activity = (Activity) caller;
        } else if (caller instanceof Fragment) {
            activity = ((Fragment) caller).requireActivity();
        } else {
            return;
        }
        Intent it = new Intent(activity, ClearAppsCacheWnd.class);
        it.putExtra(EXTRA_PKG_NAMES, pkgs);
        it.putExtra(EXTRA_CACHE_SIZES, cacheSizes);
        it.putExtra(EXTRA_SHOW_RESULT, showResult);
        it.putExtra(EXTRA_TITLE, title);
        if (caller instanceof Fragment) {
            ((Fragment) caller).startActivityForResult(it, reqCode, null);
        } else {
            activity.startActivityForResult(it, reqCode);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Intent intent = getIntent();
        String title = intent.getStringExtra(EXTRA_TITLE);
        if (title != null) {
            setTitle(title);
        }
        String[] appArr = intent.getStringArrayExtra(EXTRA_PKG_NAMES);
        long[] sizeArr = intent.getLongArrayExtra(EXTRA_CACHE_SIZES);
        // Defaults to true when the extra is absent.
        preferLoader = intent.getBooleanExtra(EXTRA_SHOW_RESULT, true);
        MutableObjectLongMap<String> cacheSizes = new MutableObjectLongMap<>();
        // A missing name array yields an empty map. A duplicate name keeps the size from its last
        // occurrence, because put overwrites.
        int count = appArr != null ? appArr.length : 0;
        for (int i = 0; i < count; i++) {
            cacheSizes.put(appArr[i], sizeArr[i]);
        }
        restoreState(cacheSizes, bundle);
        // Unlike the uninstall window, this window registers no matter who launched it.
        AppActivityHelper.getInstance().register(this);
        // After recreation, the saved flag shows the list had started loading, so the adapter is
        // refreshed.
        if (bundle != null && bundle.getBoolean(EXTRA_NAA_STATE, false)) {
            refreshAdapterIfNeeded();
        }
    }

    @Override
    public final void onDestroy() {
        AppActivityHelper.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    public final void onResumeFragments() {
        super.onResumeFragments();
        // Ad and delayed helper prompt only on the first resume of this instance.
        if (GetResumeFragmentsCalledCount() == 1) {
            showAd("/Ad/ClearAppsCache");
            AppActivityHelper.showDelayed(this);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate to decide whether to refresh the adapter after recreation.
        outState.putBoolean(EXTRA_NAA_STATE, this.listAdapter.loadStarted);
    }

    @Override
    public final void onStart() {
        super.onStart();
        AnalyticsManager.getInstance().logActivity(this);
    }

    @Override
    public final void onStop() {
        super.onStop();
        AnalyticsManager.getInstance().isEnabled();
    }

    @Override
    public final void updateUsageStats() {
        // The selected caches are cleared first, so the refreshed adapter and the base-class
        // update both see the state after clearing.
        clearSelectedCaches();
        refreshAdapterIfNeeded();
        super.updateUsageStats();
    }

}
