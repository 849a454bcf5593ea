/*
 * Caches, per package name, an AppEntry for each installed application that is archived, on
 * Android 15 or later only. getInfo looks up one entry, and forEachInfo walks all entries until a
 * predicate returns true. Each of them first calls refreshCache while refreshPending is set. Reads
 * and the clear-and-refill rebuild both run under lock, so a reader sees the old or the new full
 * map, never a partial one.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import androidx.collection.MutableScatterMap;
import androidx.collection.ScatterMap;

import com.lorsaza.gphone.app2sd.wnd.PrefWnd;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AppInfoCache {
    /**
     * Starts true so the first lookup builds the map; refreshCache sets it false only after a
     * rebuild completes.
     */
    public static final AtomicBoolean refreshPending = new AtomicBoolean(true);
    public static final Object lock = new Object();
    public static final MutableScatterMap cache = new MutableScatterMap<>();

    /**
     * Returns null before Android 15 or when the package has no entry. The flag is read outside
     * the lock, so two concurrent first callers may each run a rebuild.
     */
    public static final AppEntry getInfo(Context context, String packageName) {
        if (!DeviceCompatUtils.isAndroid15OrLater()) {
            return null;
        }
        if (refreshPending.get()) {
            refreshCache(context);
        }
        AppEntry appEntry;
        synchronized (lock) {
            appEntry = (AppEntry) cache.get(packageName);
        }
        return appEntry;
    }

    public static final void forEachInfo(Context context, UnaryFunction unaryFunction) {
        boolean stop;
        if (!DeviceCompatUtils.isAndroid15OrLater()) {
            return;
        }
        if (refreshPending.get()) {
            refreshCache(context);
        }
        synchronized (lock) {
            try {
                ScatterMap map = cache;
                Object[] keys = map.keys;
                Object[] values = map.values;
                long[] metadata = map.metadata;
                // Groups 0 through lastGroup are visited; with fewer than two metadata longs, none
                // are.
                int lastGroup = metadata.length - 2;
                // Walks the occupied slots group by group; the walk ends once the predicate returns true.
                if (lastGroup >= 0) {
                    int group = 0;
                    while (true) {
                        long slots = metadata[group];
                        // Skips a group whose bit test finds no slot to visit.
                        if ((((~slots) << 7) & slots & -9187201950435737472L) != -9187201950435737472L) {
                            // The last group yields 7 slots and the others yield 8. With lastGroup
                            // 2, group 0 gives ~(-2) = 1 and 1 >>> 31 = 0, so 8; group 2 gives ~0
                            // = -1 and -1 >>> 31 = 1, so 7.
                            int slotCount = 8 - ((~(group - lastGroup)) >>> 31);
                            int slot = 0;
                            while (true) {
                                if (slot >= slotCount) {
                                    stop = false;
                                    break;
                                }
                                // A slot whose metadata byte is below 128 holds an entry.
                                if ((slots & 255) < 128) {
                                    // For example, group 1, slot 3 reads index 11.
                                    int index = (group << 3) + slot;
                                    Object key = keys[index];
                                    AppEntry appEntry = (AppEntry) values[index];
                                    String packageName = (String) key;
                                    if (((Boolean) unaryFunction.invoke(appEntry)).booleanValue()) {
                                        stop = true;
                                        break;
                                    }
                                }
                                // Moves the next slot's byte into the low 8 bits.
                                slots >>= 8;
                                slot++;
                            }
                            if (!stop) {
                                if (slotCount != 8) {
                                    break;
                                }
                            } else {
                                // Thrown only to leave both loops at once; the catch below
                                // swallows it, and leaving the synchronized block releases the
                                // lock.
                                throw new InterruptedException();
                            }
                        }
                        if (group == lastGroup) {
                            break;
                        }
                        group++;
                    }
                }
            } catch (InterruptedException e) {
            }
        }
    }

    public static void refreshCache(Context context) {
        PackageManager packageManager = PackageUtils.getPackageManager(context);
        // Returning here leaves refreshPending set, so the next lookup tries again.
        if (packageManager == null) {
            return;
        }
        List installedApplications = PackageUtils.getInstalledApplicationsSafe(packageManager, PackageUtils.highBitFlag);
        PrefWnd.isRootAppMoverEnabled(context);
        synchronized (lock) {
            cache.clear();
            for (ApplicationInfo applicationInfo : (List<ApplicationInfo>) installedApplications) {
                if (applicationInfo.isArchived) {
                    String packageName = applicationInfo.packageName;
                    AppEntry appEntry = new AppEntry(packageManager, packageName, applicationInfo);
                    cache.set(packageName, appEntry);
                }
            }
            refreshPending.set(false);
        }
    }
}
