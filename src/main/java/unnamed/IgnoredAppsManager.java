/*
 * Keeps a set of ignored package names, loaded from the preferences entry "ClearCacheIgnoredApps"
 * when the class initializes. save writes the set back after every change. After initialization,
 * reads and writes go through lock, and callers that iterate get a snapshot from copyIgnored. The
 * static block seeds default names: one batch when the stored timestamp is 0, and each later batch
 * while its version flag is unset. save sets every flag and the timestamp, so a default the user
 * removes is not added again.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.collection.ScatterSetKt;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Random;
import java.util.Set;

public abstract class IgnoredAppsManager {
    public static final Set ignoredPackages = ScatterSetKt.mutableScatterSetOf().asMutableSet();
    public static final Object lock = new Object();
    public static final ScopedEntry prefs;

    static {
        Random random = BaseApplication2.random;
        AppInit.ensureInitialized();
        prefs = DefaultPool.pool.getOrCreateEntry("ClearCacheIgnoredApps");
        prefs.getStringCollection("ignored_apps", ignoredPackages);

        long timestamp = prefs.getLong("t");

        // default entries are added once per settings version flag
        boolean needSave = false;
        // On a first run with no flags set, all eight batches run and add 14 names, followed by a
        // single save.
        if (timestamp == 0L) {
            ignoredPackages.add("com.google.android.gms");
            ignoredPackages.add("com.google.android.instantapps.supervisor");
            ignoredPackages.add("com.android.systemui");
            ignoredPackages.add("com.android.settings");
            needSave = true;
        }

        if (!prefs.getBoolean("v5_45", false)) {
            ignoredPackages.add("com.google.android.networkstack");
            ignoredPackages.add("com.google.android.networkstack.permissionconfig");
            needSave = true;
        }

        if (!prefs.getBoolean("v5_51", false)) {
            ignoredPackages.add("com.google.android.captiveportallogin");
            needSave = true;
        }

        if (!prefs.getBoolean("v5_75", false)) {
            ignoredPackages.add("com.google.android.providers.media.module");
            needSave = true;
        }

        if (!prefs.getBoolean("v5_80", false)) {
            ignoredPackages.add("com.google.android.rkpdapp");
            needSave = true;
        }

        if (!prefs.getBoolean("v5_92", false)) {
            ignoredPackages.add("com.google.android.photopicker");
            needSave = true;
        }

        if (!prefs.getBoolean("v5_93", false)) {
            ignoredPackages.add("com.google.android.permissioncontroller");
            needSave = true;
        }

        if (!prefs.getBoolean("v6_04", false)) {
            ignoredPackages.add("com.google.android.healthconnect.controller");
            ignoredPackages.add("com.google.android.adservices.api");
            ignoredPackages.add("com.google.android.cellbroadcastservice");
            needSave = true;
        }

        // Saving only when something was added keeps later starts from rewriting preferences. A
        // new flag checked here must also be set in save, or its batch is re-added on every start.
        if (needSave) {
            save();
        }
    }

    public static final int countInstalledIgnored(Context context) {
        Collection apps = copyIgnored();
        int count = 0;
        // copyIgnored returns null for an empty set, leaving count at 0. Working on a copy keeps
        // lock free while the package manager is queried.
        if (apps != null) {
            PackageManager pm = PackageUtils.getPackageManager(context);
            if (pm != null) {
                for (String pkg : (Collection<String>) apps) {
                    if (PackageUtils.getApplicationInfoSafe(pm, pkg, PackageUtils.highBitFlag) != null) {
                        LinkedHashMap cache = PackageInfoCache.instanceCache;
                        // Only installed packages that isModuleApp rejects are counted. For
                        // example, three ignored names with one uninstalled and one module app
                        // give 1.
                        boolean isModuleApp = StorageUtils.isModuleApp(pm, pkg);
                        if (!isModuleApp) {
                            count++;
                        }
                    }
                }
            }
        }
        return count;
    }

    public static final boolean isIgnored(String packageName) {
        boolean contains;
        synchronized (lock) {
            contains = ignoredPackages.contains(packageName);
        }
        return contains;
    }

    public static final void replaceIgnored(Collection apps) {
        synchronized (lock) {
            // When both the current set and apps are empty, nothing changes and no save runs.
            // Otherwise the set is replaced wholesale and persisted.
            if (!ignoredPackages.isEmpty() || !apps.isEmpty()) {
                ignoredPackages.clear();
                if (!apps.isEmpty()) {
                    ignoredPackages.addAll(apps);
                }
                // save takes lock again; this works because Java monitors are reentrant.
                save();
            }
        }
    }

    public static boolean setIgnored(String packageName, boolean ignore) {
        boolean modified;
        synchronized (lock) {
            if (ignore) {
                modified = ignoredPackages.add(packageName);
            } else {
                modified = ignoredPackages.remove(packageName);
            }
            // add and remove report whether the set changed. Adding a present name or removing an
            // absent one skips the write and returns false.
            if (modified) {
                save();
            }
        }
        return modified;
    }

    public static void save() {
        synchronized (lock) {
            PreferenceEditor editor = new PreferenceEditor(prefs);

            editor.putCollection("ignored_apps", (Collection) ignoredPackages);
            editor.putBoolean("v5_45", true);
            editor.putBoolean("v5_51", true);
            editor.putBoolean("v5_75", true);
            editor.putBoolean("v5_80", true);
            editor.putBoolean("v5_92", true);
            editor.putBoolean("v5_93", true);
            editor.putBoolean("v6_04", true);
            // A nonzero timestamp makes later loads skip the first-run batch.
            editor.putLong(System.currentTimeMillis(), "t");

            editor.commitAsync(true);
        }
    }

    public static final Collection copyIgnored() {
        Collection collection;
        synchronized (lock) {
            // An empty set yields null rather than an empty collection, so callers must check for
            // null.
            if (ignoredPackages.size() == 0) {
                collection = null;
            } else {
                collection = (Collection) Chunker.copyOf((Iterable) ignoredPackages);
            }
        }
        return collection;
    }
}
