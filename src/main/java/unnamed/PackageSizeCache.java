/*
 * Caches AppEntry objects by package name and answers lookup, filter and sort queries from that
 * map. It falls back to AppInfoCache for packages it lacks and, on Android 15 and later, merges in
 * that cache's keys. New entries and reset set changed and repost the debounced cleanup task, and
 * loadAllSizes starts an AppScanTask only when changed is set and no scan is running. refreshSizes
 * and refreshKnownPackages load sizes through loader id 0 and refuse while that loader exists.
 * reset and removePackage do nothing while loading is set.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import androidx.collection.ArraySet;
import androidx.collection.ScatterMap;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.loader.app.LoaderManager;

import com.lorsaza.gphone.app2sd.wnd.PrefWnd;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class PackageSizeCache {
    public final ConcurrentHashMap<String, AppEntry> packages = new ConcurrentHashMap<>();
    /**
     * changed makes the next loadAllSizes start a scan. loading makes loadAllSizes chain listeners
     * instead, and it blocks reset and removePackage. busy is set together with loading when a
     * scan starts.
     */
    public boolean busy, loading, changed;
    public final MutableLiveData<Boolean> packagesLiveData = new MutableLiveData<>();
    public final DispatchTask cleanupRunnable = new DispatchTask(1, this);
    public AppScanTask task;

    /**
     * loading is false here, so reset empties the map and sets changed, and the first loadAllSizes
     * call scans.
     */
    public PackageSizeCache() {
        reset();
    }

    /**
     * Removes cleanupRunnable and posts it again 300 ms later, so a burst of inserts keeps pushing
     * the run back to 300 ms after the last call.
     */
    public void scheduleCleanup() {
        TaskQueue2 handler = TaskQueue2.DEFAULT_INSTANCE;
        DispatchTask runnable = cleanupRunnable;
        handler.removeCallbacks2(runnable);
        handler.postDelayed2(runnable, 300L);
    }

    /**
     * On a miss, a new AppEntry is stored only if it passes includeSystem and isMovable(pm) is
     * false; storing sets changed. A null package name gives null.
     */
    public AppEntry getOrCreatePackage(PackageManager pm, ApplicationInfo appInfo, boolean includeSystem) {
        AppEntry entry = null;
        String packageName = appInfo.packageName;
        if (packageName != null) {
            ConcurrentHashMap<String, AppEntry> map = packages;
            entry = map.get(packageName);
            if (entry != null) {
                // A cached system entry asked for with includeSystem false is hidden, not removed,
                // so a later call with true still gets it.
                if (includeSystem || !entry.isSystem) {
                    // Reuse
                } else {
                    entry = null;
                }
            } else {
                entry = new AppEntry(pm, packageName, appInfo);
                if (!includeSystem && entry.isSystem || entry.isMovable(pm)) {
                    entry = null;
                } else {
                    map.put(packageName, entry);
                    scheduleCleanup();
                    changed = true;
                }
            }
        }
        return entry;
    }

    /**
     * Returns false only when a scan is already running; the running task then also answers the new
     * listener. Without changes the listener is answered at once. Otherwise the flags are set
     * before the task starts, so a second call during the scan takes the first branch.
     */
    public boolean loadAllSizes(Context context, FlagListener listener) {
        if (loading) {
            AppScanTask task = this.task;
            if (task != null) {
                FlagListener earlier = task.listener;
                // With an earlier listener A and a new listener B, the task gets one that calls A
                // and then B with the same values, so every waiting caller is answered.
                task.listener = earlier == null ? listener : (changed, pending) -> {
                    earlier.onFlagChanged(changed, pending);
                    listener.onFlagChanged(changed, pending);
                };
            }
            return false;
        } else if (!changed) {
            // Nothing has changed since the last scan, so it answers at once with changed false
            // and whether any size is still pending.
            listener.onFlagChanged(false, hasPendingSizes());
            return true;
        } else {
            loading = true;
            busy = true;

            if (DeviceCompatUtils.isAndroid15OrLater()) {
                AppInfoCache.refreshPending.set(true);
            }
            AppScanTask task = new AppScanTask();
            task.context = context;
            task.appFilter = this;
            this.task = task;
            task.listener = listener;
            // SERIAL_EXECUTOR runs this scan after any AsyncTask already queued on it, one at a
            // time.
            task.binding.adapter.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new Void[0]);
            return true;
        }
    }

    public void reset() {
        if (!loading) {
            changed = true;
            loading = false;
            packages.clear();
            if (DeviceCompatUtils.isAndroid15OrLater()) {
                AppInfoCache.refreshPending.set(true);
            }
            scheduleCleanup();
        }
    }

    /**
     * Drops the entry and reloads the pinned packages. It then looks the package up with
     * includeSystem true, which re-adds it only if the package manager still returns its info and
     * isMovable is false. Its sizes are updated last.
     */
    public void removePackage(Context context, String packageName) {
        if (!loading) {
            packages.remove(packageName);
            scheduleCleanup();
            PackageManager pm = context.getPackageManager();
            PrefWnd.loadPinnedPackages(context);
            getPackage(pm, packageName, true);
            AppSizeCalc.updatePackageSizes(context, packageName);
        }
    }

    /**
     * With reset true, it calls resetSizes on each named package found in this map, or else in
     * AppInfoCache, skipping null names and unknown packages. It then starts loader 0 with the
     * callbacks.
     */
    public boolean refreshSizes(Context context, LoaderManager loaderManager, boolean reset, Collection<String> packageNames, LoaderManager.LoaderCallbacks callbacks) {
        if (loaderManager.getLoader(0) != null) {
            AppLogger.logError(context, "get pkg size for all: loader is running, ignored!");
            return false;
        }
        if (reset && packageNames != null) {
            for (String packageName : packageNames) {
                if (packageName != null) {
                    AppEntry entry = packages.get(packageName);
                    if (entry == null) {
                        entry = AppInfoCache.getInfo(context, packageName);
                    }
                    if (entry != null) {
                        entry.resetSizes();
                    }
                }
            }
        }
        loaderManager.initLoader(0, null, callbacks);
        return true;
    }

    /**
     * A miss asks the package manager with flags 0. Missing info gives null; otherwise
     * getOrCreatePackage decides whether to store the entry.
     */
    public AppEntry getPackage(PackageManager pm, String packageName, boolean includeSystem) {
        AppEntry entry = packages.get(packageName);
        if (entry != null) {
            if (includeSystem || !entry.isSystem) {
                return entry;
            }
            return null;
        }
        ApplicationInfo appInfo = PackageUtils.getApplicationInfoSafe(pm, packageName, 0L);
        if (appInfo == null) {
            return null;
        }
        return getOrCreatePackage(pm, appInfo, includeSystem);
    }

    /**
     * The cached entry of packageName, or null; nothing is loaded.
     */
    public AppEntry get(String packageName) {
        return packages.get(packageName);
    }

    public AppEntry getPackageOrLoad(String packageName) {
        AppEntry entry = packages.get(packageName);
        if (entry == null) {
            entry = AppInfoCache.getInfo(NetworkUtils.getInstance(), packageName);
        }
        return entry;
    }

    /**
     * Before Android 15 the names are the map's live key set; from Android 15 on, the map's keys
     * are merged with every key in AppInfoCache, which is refreshed first if flagged. When reset
     * is false, null is passed, so refreshSizes resets nothing and only starts the loader.
     */
    public boolean refreshKnownPackages(FragmentActivity activity, LoaderManager loaderManager, boolean reset, LoaderManager.LoaderCallbacks callbacks) {
        Set<String> packageNames;
        if (!DeviceCompatUtils.isAndroid15OrLater()) {
            packageNames = packages.keySet();
        } else {
            ArraySet<String> merged = new ArraySet<>();
            merged.addAll(packages.keySet());
            Set<String> cachedKeys = new LinkedHashSet<>();
            if (DeviceCompatUtils.isAndroid15OrLater()) {
                if (AppInfoCache.refreshPending.get()) {
                    AppInfoCache.refreshCache(activity);
                }
                synchronized (AppInfoCache.lock) {
                    // Collect the keys of all occupied slots of the cached map
                    ScatterMap infoMap = AppInfoCache.cache;
                    Object[] keys = infoMap.keys;
                    long[] metadata = infoMap.metadata;
                    int lastGroup = metadata.length - 2;
                    if (lastGroup >= 0) {
                        int groupIndex = 0;
                        while (true) {
                            long packed = metadata[groupIndex];
                            // Each metadata long holds the control bytes of eight slots. The test
                            // equals 0x8080808080808080, the signed constant here, exactly when
                            // every byte has bit 7 set and bit 0 clear, as empty and deleted slots
                            // do; such a group holds no key and is skipped.
                            if ((~packed << 7 & packed & 0x8080808080808080L) != -9187201950435737472L) {
                                // This is 8 for each group before lastGroup and 7 for the last
                                // one. Below lastGroup the difference is negative, its complement
                                // non-negative, and the shift gives 0; at lastGroup the complement
                                // is -1 and the shift gives 1. With metadata of length 3, group 0
                                // scans 8 slots and group 1 scans 7.
                                int slotsInGroup = 8 - (~(groupIndex - lastGroup) >>> 31);
                                for (int slot = 0; slot < slotsInGroup; slot++) {
                                    // A byte below 0x80 marks an occupied slot whose key sits at
                                    // groupIndex * 8 + slot; shifting by 8 brings the next slot's
                                    // byte down.
                                    if ((0xffL & packed) < 128L) {
                                        cachedKeys.add((String) keys[(groupIndex << 3) + slot]);
                                    }
                                    packed >>= 8;
                                }
                                // Only the last group scans fewer than 8 slots, so this ends the
                                // walk after it. The check below ends the walk when the last group
                                // was skipped.
                                if (slotsInGroup != 8) {
                                    break;
                                }
                            }
                            if (groupIndex == lastGroup) {
                                break;
                            }
                            groupIndex++;
                        }
                    }
                }
            }
            merged.addAll(cachedKeys);
            packageNames = merged;
        }
        if (!reset) {
            packageNames = null;
        }
        return refreshSizes(activity, loaderManager, reset, packageNames, callbacks);
    }

    /**
     * includeAll passes the list to AppInfoCache.forEachInfo with a kind 0 DispatchAction. The
     * result is null for an empty list, or when toArray or the kind 3 SortComparator throws.
     */
    public AppEntry[] getSortedPackages(boolean includeAll) {
        ArrayList<AppEntry> list = new ArrayList<>(packages.values());
        if (includeAll) {
            Context context = NetworkUtils.getInstance();
            AppInfoCache.forEachInfo(context, new DispatchAction(0, list));
        }
        AppEntry[] result = null;
        if (!list.isEmpty()) {
            try {
                result = list.toArray(new AppEntry[0]);
            } catch (Exception e) {}
            if (result != null) {
                if (result.length > 1) {
                    try {
                        Arrays.sort(result, new SortComparator(3));
                    } catch (Exception e2) {
                        result = null;
                    }
                }
            }
        }
        return result;
    }

    /**
     * When the low 16 bits are 0xFFFF, every entry that passes the system and launch-intent tests
     * is kept; checkLaunchIntent true skips the launch-intent test instead of applying it. Bit
     * 0x200 without 0xFFFF reads AppInfoCache through PackageCallback instead of this map.
     */
    public String[] getFilteredPackageNames(Context context, int mode, int sortOrder, boolean reverse, boolean includeSystem, boolean checkLaunchIntent) {
        boolean includeAll;
        boolean showMovable;
        PackageManager pm = context.getPackageManager();
        boolean fromCache = (mode & 0x200) == 512;
        // 0xffff lists every entry without the bit filters
        if ((mode & 0xffff) == 65535) {
            includeAll = true;
        } else {
            includeAll = false;
        }
        // Mode 3 keeps only entries for which canMoveToSd is true, whatever their system flag or
        // location.
        boolean sortByAccessibility = (mode & 3) == 3 && !includeAll;
        if ((mode & 1) == 1 && !includeAll) {
            showMovable = true;
        } else {
            showMovable = false;
        }
        boolean showOnExternal = (mode & 2) == 2 && !includeAll;
        // These are exact comparisons, so a mode with an extra bit, such as 33, fails mode == 32
        // and goes on to the bit tests.
        boolean filterSystemOnly = mode == 32;
        boolean filterDisabledOnly = mode == 16;
        boolean filterNoSize = mode == 256;
        boolean filterInternalOnly = mode == 128;
        boolean filterExternalOnly = mode == 64;
        boolean hideIgnored = SettingsFragment.getAppPreferences(context).getBoolean("hide_ignore_list", false);
        boolean hideNoMoveApps = SettingsFragment.getAppPreferences(context).getBoolean("hide_no_move2sd_apps", false);

        ArrayList<String> filtered;
        if (includeAll || !fromCache) {
            filtered = new ArrayList<>(packages.size());
            for (AppEntry entry : packages.values()) {
                if (entry == null) {
                    continue;
                }
                boolean shouldInclude = false;
                String packageName = entry.packageName;
                // Mode 64 needs extraFlag clear and isRemovable true, and mode 128 needs extraFlag
                // set. Both also apply the system and launch-intent tests.
                if (filterExternalOnly) {
                    if (!entry.extraFlag && entry.isRemovable() && (includeSystem || !entry.isSystem) && (checkLaunchIntent || entry.hasLaunchIntent(pm))) {
                        shouldInclude = true;
                    }
                } else if (filterInternalOnly) {
                    if (entry.extraFlag && (includeSystem || !entry.isSystem) && (checkLaunchIntent || entry.hasLaunchIntent(pm))) {
                        shouldInclude = true;
                    }
                } else if (filterDisabledOnly) {
                    // Mode 16 keeps enabled entries that isHomeLauncher accepts, mode 32 keeps
                    // disabled entries, and mode 256 keeps enabled entries that
                    // isAccessibilityEnabled accepts.
                    if (entry.enabled && entry.isHomeLauncher(pm)) {
                        shouldInclude = true;
                    }
                } else if (filterSystemOnly) {
                    if (!entry.enabled) {
                        shouldInclude = true;
                    }
                } else if (filterNoSize) {
                    if (entry.enabled && entry.isAccessibilityEnabled(pm)) {
                        shouldInclude = true;
                    }
                } else if (sortByAccessibility) {
                    shouldInclude = entry.canMoveToSd();
                } else if (includeAll) {
                    if ((includeSystem || !entry.isSystem) && (checkLaunchIntent || entry.hasLaunchIntent(pm))) {
                        shouldInclude = true;
                    }
                } else if ((showMovable || showOnExternal || (includeSystem || !entry.isSystem) && (checkLaunchIntent || entry.hasLaunchIntent(pm)))
                        && (!hideIgnored || !showMovable || !PrefWnd.isPinned(context, packageName))
                        && (!hideNoMoveApps || entry.componentFlags == 0)
                        && (!showMovable && !showOnExternal
                                ? !entry.canMoveToSd() && !entry.onExternalStorage
                                : entry.canMoveToSd() && (entry.onExternalStorage ? showOnExternal : showMovable))) {
                    // For other modes, showMovable or showOnExternal skips the system and
                    // launch-intent tests. Pinned packages drop out when hide_ignore_list is on
                    // and showMovable is set, and hide_no_move2sd_apps keeps only entries with
                    // componentFlags 0. With neither bit set, only entries that cannot move and
                    // are not on external storage remain. With a bit set, a movable entry stays if
                    // it is external and showOnExternal is set, or internal and showMovable is
                    // set. Mode 1 therefore keeps movable internal entries and drops movable
                    // external ones.
                    shouldInclude = true;
                }
                if (shouldInclude) {
                    filtered.add(packageName);
                }
            }
        } else {
            filtered = new ArrayList<>();
            AppInfoCache.forEachInfo(context, new PackageCallback(includeSystem, pm, filtered));
        }
        // Sorting needs two or more names and uses the external-size setting and
        // ignore_tiny_cache2 (default true). If the comparator throws, the array comes back in
        // whatever order the sort left it.
        String[] array = filtered.toArray(new String[0]);
        filtered.clear();
        if (array.length > 1) {
            try {
                boolean shouldCount = PrefWnd.shouldCountExternalSize(context);
                boolean ignoreTiny = SettingsFragment.getAppPreferences(context).getBoolean("ignore_tiny_cache2", true);
                Arrays.sort(array, new PackageComparator(this, reverse, showMovable, context, sortOrder, shouldCount, ignoreTiny));
            } catch (Exception e) {}
        }
        return array;
    }

    /**
     * A negative dataSize in any cached entry answers true at once. Only when there is none does a
     * kind 2 DispatchAction over AppInfoCache set the flag that becomes the result.
     */
    public boolean hasPendingSizes() {
        for (AppEntry entry : packages.values()) {
            if (entry != null && entry.dataSize < 0L) {
                return true;
            }
        }
        AtomicBoolean pendingFlag = new AtomicBoolean(false);
        Context context = NetworkUtils.getInstance();
        AppInfoCache.forEachInfo(context, new DispatchAction(2, pendingFlag));
        return pendingFlag.get();
    }
}
