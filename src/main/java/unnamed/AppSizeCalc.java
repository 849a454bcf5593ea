/*
 * Keeps running totals of app cache sizes in a settings store named "AppMgrSrvc", starts
 * background size calculations, and reports when they start and finish. Requests go through
 * synchronized entry points that test and set the static running flag under the class lock, so a
 * request is refused while that flag is set, and a recent stored result can be reused instead.
 * When single packages change, their stored per-package stats (keys "nps_" plus the package) are
 * subtracted from the totals, the totals are saved with a new time stamp, and packages flagged by
 * "dt_" keys are recalculated. The backReading flag makes writers wait while every per-package
 * entry is being read, and keyBuilder is a shared buffer guarded by its own monitor.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageStats;
import android.text.TextUtils;

import androidx.collection.MutableObjectIntMap;
import androidx.collection.MutableObjectLongMap;
import androidx.collection.MutableScatterSet;
import androidx.core.util.Pair;
import androidx.fragment.app.FragmentActivity;

import com.lorsaza.gphone.app2sd.wnd.LargeCacheWnd;
import com.lorsaza.gphone.app2sd.wnd.PrefWnd;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppSizeCalc {
    /**
     * True while loadAllPackageStats scans the stored per-package stats; waitForBackReading blocks
     * on this object's monitor until it turns false.
     */
    public static final AtomicBoolean backReading;
    /**
     * Set when a calculation is accepted; while it is true, requestCalc and startCalcForPackages
     * return false without scheduling anything.
     */
    public static final AtomicBoolean running;
    public final StatsObserver cacheStore;

    /**
     * Shared buffer for building "nps_" keys; each use must hold its monitor, which
     * saveCalcResults also takes while writing per-package entries.
     */
    public static final StringBuilder keyBuilder;

    public AppSizeCalc(Context context) {
        this.cacheStore = new StatsObserver(context);
    }

    /**
     * Forced full calculation that ignores cache age; holding the class lock here is fine because
     * requestCalc takes the same reentrant lock.
     */
    public static synchronized boolean startCalcSize(Context context) {
        return startCalc(context, true, false);
    }

    /**
     * Acts only when a previous result exists (stored time not 0), and waits for any full read of
     * the per-package stats to finish before marking the store dirty and committing
     * asynchronously.
     */
    public static void resetIfCached(Context context) {
        if (0L != getLastCalcTime(context)) {
            waitForBackReading(context);
            AppCrashHandler.isFeatureEnabled(context, "calc size task: reset all cached data");
            PrefixedSettings settings = CacheHolder.getCachedEntryFor(context, "AppMgrSrvc");
            PreferenceEditor editor = new PreferenceEditor(settings);
            editor.markDirty();
            editor.commitAsync(true);
        }
    }

    /**
     * An empty set falls back to a forced full calculation. Otherwise the running flag is tested
     * and set under the class lock, so two callers cannot both schedule work; the result says
     * whether work was scheduled.
     */
    public static synchronized boolean startCalcForPackages(Context context, Set set) {
        if (set.size() == 0) {
            return startCalcSize(context);
        }

        AppCrashHandler.isFeatureEnabled(context, "calc size task: request to start, " + set.size() + " apps");

        if (running.get()) {
            AppCrashHandler.isFeatureEnabled(context, "calc size task: running, ignore!");
            return false;
        }

        setRunning(true);
        AppCrashHandler.isFeatureEnabled(context, "calc size task: schedule now");
        PkgSizeWorkEnqueuer enqueuer = new PkgSizeWorkEnqueuer(context, set);
        // The enqueue call runs in a coroutine on the default dispatcher, and this method returns
        // true without waiting for it.
        CoroutineLauncher.launch(AppScope.main, AppDispatchers.defaultContext, 0, (Function2) (scope, completion) -> enqueuer.enqueue((Continuation) completion), 2);
        return true;
    }

    /**
     * Returns seven boxed longs in a fixed order: 0 last calculation time, 1 cs, 2 ics, 3 ecs, 4
     * cbitcs, 5 icbitcs, 6 ecbitcs; callers read by position, so the order must not change.
     */
    public static Object[] getCachedSizes(Context context) {
        Object[] result = new Object[7];
        PrefixedSettings settings = CacheHolder.getCachedEntryFor(context, "AppMgrSrvc");
        result[0] = settings.getLong("ut");
        result[1] = settings.getLong("cs");
        result[2] = settings.getLong("ics");
        result[3] = settings.getLong("ecs");
        result[4] = settings.getLong("cbitcs");
        result[5] = settings.getLong("icbitcs");
        result[6] = settings.getLong("ecbitcs");
        return result;
    }

    /**
     * The limit is 512000 bytes (500 KiB). With ignore_tiny_cache2 on, its default, a cbitcs of
     * 600000 returns true whatever cs holds; with it off, only cs is compared.
     */
    public static boolean hasLargeCache(Context activity) {
        Object[] sizes = getCachedSizes(activity);
        long cs = (Long) sizes[1];
        long cbitcs = (Long) sizes[4];
        String key = PrefWnd.componentExtra;
        // When tiny caches are ignored, only the caches above the threshold count
        return (AppPrefs.get(activity).getBoolean("ignore_tiny_cache2", true) ? cbitcs : cs) >= 512000L;
    }

    /**
     * Returns false when a calculation is already running or the signature check below fails, and
     * true otherwise, whether stored data was reused or new work was scheduled.
     */
    public static synchronized boolean requestCalc(Context context, boolean forceCalc, boolean shortCache, boolean longCache) {
        AppCrashHandler.isFeatureEnabled(context, "calc size task: request to start, force calc=" + forceCalc);

        if (running.get()) {
            AppCrashHandler.isFeatureEnabled(context, "calc size task: running, ignore!");
            return false;
        }

        // When the build tag check is true, the hash of the encoded signature bytes must equal a
        // fixed value, or the request is refused before the running flag is touched.
        if (PackageUtils.isBuildTagCached()
                && Base64Codec.encode(PackageUtils.getSignatureBytes(context)).hashCode() != 559284713) {
            return false;
        }

        // This is set before the cache-age early return below; there the finish report (status 2)
        // clears it.
        setRunning(true);

        if (!forceCalc) {
            long lastCalcTime = getLastCalcTime(context);
            // The limit is 50 minutes (3,000,000 ms) with shortCache and 8 hours (28,800,000 ms)
            // without it. Example: a result 30 minutes old with shortCache gives 1,800,000 <=
            // 3,000,000, so stored data is reused; a stored time of 0 is older than either limit.
            long maxAge = shortCache ? 50 * 60 * 1000L : 8 * 60 * 60 * 1000L;
            if ((System.currentTimeMillis() - lastCalcTime) <= maxAge) {
                AppCrashHandler.isFeatureEnabled(context, "calc size task: use cached data");
                // Start and finish are reported back to back, and only the finish is broadcast, so
                // listeners see a complete cycle with no work done.
                notifyCalcStatus(1, context, false);
                notifyCalcStatus(2, context, true);
                return true;
            }
        } else {
            String key = LargeCacheWnd.componentExtraKey;
            try {
                // A forced run cancels notification 104; any failure while getting or using the
                // service is ignored.
                NotificationManager system = (NotificationManager) context.getSystemService("notification");
                system.cancel(104);
            } catch (Exception ignored) {
            }
        }

        // The longCache path hands a PackageSizeCalculator to ResultUtils.dispatchEvent and keeps
        // the stored data. The other path clears cached data through resetIfCached and then
        // schedules a full enqueue with no package set.
        if (longCache) {
            PackageSizeCalculator calculator = new PackageSizeCalculator(context, false, new AppGroupHost(6, context));
            TaskRunner3 runner = new TaskRunner3(0, calculator);
            ResultUtils.dispatchEvent(runner);
        } else {
            resetIfCached(context);
            AppCrashHandler.isFeatureEnabled(context, "calc size task: schedule now");
            PkgSizeWorkEnqueuer enqueuer = new PkgSizeWorkEnqueuer(context, null);
            CoroutineLauncher.launch(AppScope.main, AppDispatchers.defaultContext, 0, (Function2) (scope, completion) -> enqueuer.enqueue((Continuation) completion), 2);
        }

        return true;
    }

    /**
     * Adjusts the totals for each package in the set, saves them once, then recalculates any
     * packages flagged dirty. An empty set still saves the totals with a new time stamp.
     */
    public static synchronized void updateDirtyPackages(Context context, Set set) {
        MutableObjectLongMap longMap = loadCalcMap(context);
        MutableObjectIntMap intMap = new MutableObjectIntMap<>();

        for (String pkg : (Set<String>) set) {
            updatePackageCache(context, pkg, longMap, intMap);
        }

        saveCalcResults(context, longMap, intMap);
        Set dirty = getDirtyPackages(context);
        if (dirty.size() > 0) {
            startCalcForPackages(context, dirty);
        } else {
            AppCrashHandler.isFeatureEnabled(context, "calc size task: no dirty package");
        }
    }

    /**
     * Passes longCache as false, so work is always scheduled through the path that clears cached
     * data first.
     */
    public static synchronized boolean startCalc(Context context, boolean forceCalc, boolean shortCache) {
        return requestCalc(context, forceCalc, shortCache, false);
    }

    public static synchronized boolean isRunning() {
        return running.get();
    }

    /**
     * Collects package names from keys "dt_<pkg>" whose boolean value is true; a bare "dt_" key
     * gives an empty name and is skipped. Example: "dt_abc" set to true yields "abc".
     */
    public static Set getDirtyPackages(Context context) {
        MutableScatterSet set = new MutableScatterSet<>();
        PrefixedSettings settings = CacheHolder.getCachedEntryFor(context, "AppMgrSrvc");
        Set keys = settings.getKeys(true);
        Collection unmodifiable = Collections.unmodifiableCollection(keys);

        Iterator iterator = unmodifiable.iterator();
        while (iterator.hasNext()) {
            String key = (String) iterator.next();
            if (key.startsWith("dt_") && settings.getBoolean(key, false)) {
                String pkg = key.substring(3);
                if (!TextUtils.isEmpty(pkg)) {
                    set.add(pkg);
                }
            }
        }

        return set.asSet();
    }

    public static void setRunning(boolean running) {
        AppSizeCalc.running.set(running);
    }

    /**
     * Writes the current time as "ut" followed by the six totals, so longMap must hold all six
     * keys, as filled by loadCalcMap.
     */
    public static void saveCalcResults(Context context, MutableObjectLongMap longMap, MutableObjectIntMap intMap) {
        PrefixedSettings settings = CacheHolder.getCachedEntryFor(context, "AppMgrSrvc");
        final PreferenceEditor editor = new PreferenceEditor(settings);
        editor.putLong(System.currentTimeMillis(), "ut");
        editor.putLong(longMap.get("ics"), "ics");
        editor.putLong(longMap.get("ecs"), "ecs");
        editor.putLong(longMap.get("cs"), "cs");
        editor.putLong(longMap.get("cbitcs"), "cbitcs");
        editor.putLong(longMap.get("icbitcs"), "icbitcs");
        editor.putLong(longMap.get("ecbitcs"), "ecbitcs");

        // Per-package entries from intMap are written under the keyBuilder lock, the same lock
        // that loadPackageStats holds.
        synchronized (keyBuilder) {
            final PreferenceEditor finalEditor = editor;
            intMap.forEach(new PairFunction(1, finalEditor));
        }

        editor.commitAsync(true);
    }

    /**
     * Stores the eight sizes under short keys that jsonToStats reads back; returns null if
     * JSONObject.put throws.
     */
    public static JSONObject statsToJson(PackageStats stats) {
        try {
            JSONObject object = new JSONObject();
            object.put("o", stats.codeSize);
            object.put("d", stats.dataSize);
            object.put("c", stats.cacheSize);
            object.put("eo", stats.externalCodeSize);
            object.put("ed", stats.externalDataSize);
            object.put("ec", stats.externalCacheSize);
            object.put("eb", stats.externalObbSize);
            object.put("em", stats.externalMediaSize);
            return object;
        } catch (JSONException ignored) {
            return null;
        }
    }

    /**
     * Returns null when no "nps_<pkg>" entry is stored. keyBuilder is shared and reused, so the
     * lock must cover both building the key and reading with it.
     */
    public static PackageStats loadPackageStats(Context context, String pkg) {
        PrefixedSettings settings = CacheHolder.getCachedEntryFor(context, "AppMgrSrvc");
        synchronized (keyBuilder) {
            keyBuilder.setLength(0);
            keyBuilder.append("nps_").append(pkg);
            JSONObject json = settings.getJsonObject(keyBuilder.toString());
            return json != null ? jsonToStats(json, pkg) : null;
        }
    }

    public static void updatePackageSizes(Context context, String pkg) {
        MutableObjectLongMap longMap = loadCalcMap(context);
        MutableObjectIntMap intMap = new MutableObjectIntMap<>();
        updatePackageCache(context, pkg, longMap, intMap);
        saveCalcResults(context, longMap, intMap);
    }

    /**
     * Raises backReading for the whole scan, so resetIfCached and updatePackageCache wait until it
     * ends; entries whose JSON is missing or fails to convert are skipped.
     */
    public static ArrayList loadAllPackageStats(Context context) {
        ArrayList list = new ArrayList();
        setBackReading(true);

        PrefixedSettings settings = CacheHolder.getCachedEntryFor(context, "AppMgrSrvc");
        Set keys = settings.getKeys(true);
        Iterator iterator = keys.iterator();

        while (iterator.hasNext()) {
            String key = (String) iterator.next();
            if (!key.startsWith("nps_")) continue;

            // Drops the four-character "nps_" prefix, so "nps_abc" gives "abc".
            String pkg = key.substring(4);
            JSONObject json = settings.getJsonObject(key);

            if (json != null) {
                PackageStats stats = jsonToStats(json, pkg);
                if (stats != null) {
                    list.add(stats);
                }
            }
        }

        setBackReading(false);
        return list;
    }

    /**
     * Absent fields read as 0, so partial entries still convert; any exception gives null.
     */
    public static PackageStats jsonToStats(JSONObject json, String pkg) {
        try {
            PackageStats stats = new PackageStats(pkg);
            stats.codeSize = json.optLong("o", 0);
            stats.dataSize = json.optLong("d", 0);
            stats.cacheSize = json.optLong("c", 0);
            stats.externalDataSize = json.optLong("ed", 0);
            stats.externalCacheSize = json.optLong("ec", 0);
            stats.externalObbSize = json.optLong("eb", 0);
            stats.externalMediaSize = json.optLong("em", 0);
            stats.externalCodeSize = json.optLong("eo", 0);
            return stats;
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * Single-package form of updateDirtyPackages: it adjusts and saves the totals, then
     * recalculates any flagged packages.
     */
    public static synchronized void onPackageChanged(Context context, String pkg) {
        updatePackageSizes(context, pkg);
        Set dirty = getDirtyPackages(context);
        if (dirty.size() > 0) {
            startCalcForPackages(context, dirty);
        } else {
            AppCrashHandler.isFeatureEnabled(context, "calc size task: no dirty package");
        }
    }

    static {
        running = new AtomicBoolean(false);
        backReading = new AtomicBoolean(false);
        keyBuilder = new StringBuilder(256);
    }

    public static void setBackReading(boolean reading) {
        // compareAndSet succeeds only on a real change, so repeating the same value does nothing;
        // waiters are woken only on the change from true to false.
        if (backReading.compareAndSet(!reading, reading) && !reading) {
            synchronized (backReading) {
                backReading.notifyAll();
            }
        }
    }

    public static void waitForBackReading(Context context) {
        // The unlocked check avoids locking when no read is in progress. The loop rechecks under
        // the lock in case a wakeup arrives while the flag is still set, and interrupts are
        // swallowed so the wait goes on.
        if (backReading.get()) {
            AppCrashHandler.isFeatureEnabled(context, "calc size task: wait for back reading unlock");
            synchronized (backReading) {
                while (backReading.get()) {
                    try {
                        backReading.wait();
                    } catch (InterruptedException ignored) {
                    }
                }
            }
        }
    }

    /**
     * Callers treat 0 as meaning no stored result.
     */
    public static long getLastCalcTime(Context context) {
        return CacheHolder.getCachedEntryFor(context, "AppMgrSrvc").getLong("ut");
    }

    /**
     * Subtracts the package's stored sizes from the totals in longMap, clamping each at 0, then
     * records in intMap whether the package is still found (1) or not (0). When no result is
     * stored, it returns before doing either.
     */
    public static void updatePackageCache(Context context, String pkg, MutableObjectLongMap longMap, MutableObjectIntMap intMap) {
        waitForBackReading(context);
        if (getLastCalcTime(context) == 0) return;

        waitForBackReading(context);
        PackageStats stats = loadPackageStats(context, pkg);
        if (stats != null) {
            AppCrashHandler.isFeatureEnabled(context, "calc size task: reset cached data for " + pkg);
            long cacheSize = stats.cacheSize;
            long externalCacheSize = stats.externalCacheSize;
            boolean emulated = PrefWnd.isExternalStorageEmulated();

            // Example: ics 100000 with cacheSize 150000 becomes 0 instead of going negative.
            long ics = longMap.get("ics");
            ics = ics < cacheSize ? 0 : ics - cacheSize;

            long ecs = longMap.get("ecs");
            ecs = ecs < externalCacheSize ? 0 : ecs - externalCacheSize;

            Pair entry = AdCacheManager.getCacheInfo(pkg);
            long subtract = 0;
            long icbitcs = longMap.get("icbitcs");
            // Only caches above 102400 bytes (100 KiB) count toward the "bit" totals. Nothing is
            // removed when AdCacheManager reports the size within the threshold for the entry's
            // first value; otherwise the full size is removed. Example: cacheSize 200000 with no
            // entry removes 200000, so icbitcs 150000 becomes 0.
            if (cacheSize > 100 << 10) {
                long threshold = (entry != null && AdCacheManager.isWithinThreshold(cacheSize, (Long) entry.first)) ? 0 : cacheSize;
                subtract = threshold;
                if (icbitcs < threshold) {
                    icbitcs = 0;
                } else {
                    icbitcs -= threshold;
                }
            }

            long ecbitcs = longMap.get("ecbitcs");
            long subtract2 = 0;
            // Same rule for the external cache, checked against the entry's second value.
            if (externalCacheSize > 100 << 10) {
                long threshold = (entry != null && AdCacheManager.isWithinThreshold(externalCacheSize, (Long) entry.second)) ? 0 : externalCacheSize;
                subtract2 = threshold;
                if (ecbitcs < threshold) {
                    ecbitcs = 0;
                } else {
                    ecbitcs -= threshold;
                }
            }

            long cs = longMap.get("cs");
            cs = cs < cacheSize ? 0 : cs - cacheSize;
            // With emulated external storage, the external cache is also taken from the combined
            // total. Example: cs 1000000, cacheSize 300000 and externalCacheSize 200000 give
            // 500000.
            if (emulated) {
                cs = cs < externalCacheSize ? 0 : cs - externalCacheSize;
            }

            // cbitcs loses the same amounts removed from the internal bit total and, when storage
            // is emulated, the external one.
            long cbitcs = longMap.get("cbitcs");
            cbitcs = cbitcs < subtract ? 0 : cbitcs - subtract;
            if (emulated) {
                cbitcs = cbitcs < subtract2 ? 0 : cbitcs - subtract2;
            }

            longMap.set("ics", ics);
            longMap.set("ecs", ecs);
            longMap.set("icbitcs", icbitcs);
            longMap.set("ecbitcs", ecbitcs);
            longMap.set("cs", cs);
            longMap.set("cbitcs", cbitcs);
        }

        // 1 when the lookup still returns application info for the package, 0 when it returns
        // null.
        intMap.set(pkg, PackageUtils.getApplicationInfoSafe(context.getApplicationContext().getPackageManager(), pkg, PackageUtils.highBitFlag) != null ? 1 : 0);
    }

    /**
     * Reads the six totals but not "ut", since saveCalcResults writes a new time stamp itself.
     */
    public static MutableObjectLongMap loadCalcMap(Context context) {
        PrefixedSettings settings = CacheHolder.getCachedEntryFor(context, "AppMgrSrvc");
        MutableObjectLongMap map = new MutableObjectLongMap<>();
        map.set("ics", settings.getLong("ics"));
        map.set("ecs", settings.getLong("ecs"));
        map.set("cs", settings.getLong("cs"));
        map.set("cbitcs", settings.getLong("cbitcs"));
        map.set("icbitcs", settings.getLong("icbitcs"));
        map.set("ecbitcs", settings.getLong("ecbitcs"));
        return map;
    }

    /**
     * Status 1 logs, posts the sticky start event and removes any sticky finished event, so late
     * subscribers see only the start. Status 2 launches CalcStatusTask on the unconfined
     * dispatcher. Any other value only broadcasts.
     */
    public static void notifyCalcStatus(int status, Context context, boolean sendBroadcast) {
        if (status == 1) {
            AppCrashHandler.isFeatureEnabled(context, "calc size task: start");
            EventBus bus = SafeEventBus.instance;
            // The start event is created once and reused on later posts.
            if (ProtoUtil.startEvent == null) {
                ProtoUtil.startEvent = new CalcStartEvent();
            }
            bus.postSticky(ProtoUtil.startEvent);
            bus.removeStickyEvent(CalcFinishedEvent.class);
        } else if (status == 2) {
            CoroutineLauncher.launch(AppScope.main, AppDispatchers.unconfinedContext, 0, new CalcStatusTask(context, null, 1), 2);
        }

        if (sendBroadcast) {
            // The intent is limited to this app's own package and carries the status under "su".
            Intent intent = new Intent("com.lorsaza.gphone.app2sd.widget.AppMgrSrvc.ActionStatusUpdated");
            intent.setPackage(context.getPackageName());
            intent.putExtra("su", status);
            Base64Codec.sendBroadcast(context, intent);
        }
    }
}
