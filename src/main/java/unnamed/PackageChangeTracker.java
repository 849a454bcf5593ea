/*
 * Keeps a per-package record of installed apps in the "PkgChgAppDb" settings store and uses it to
 * tell which packages changed. The constructor takes a first full snapshot: each package name maps
 * to "versionCode:lastUpdateTime", next to ":time", ":boot_cnt" and ":seq" entries. Later,
 * updateChangedPackages asks the package manager only for packages changed since the stored
 * sequence number, compares each one with its stored value, drops its cached bitmap when it
 * changed, reports it to the cached MoveNotifier with a change kind, and writes the new state
 * back.
 */
package unnamed;

import androidx.core.content.pm.PackageInfoCompat;

import android.content.Context;
import android.content.pm.ChangedPackages;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.collection.LruCache;
import androidx.collection.MutableScatterMap;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class PackageChangeTracker {
    public PackageChangeTracker() {
        BaseApplication baseApplication = BaseApplication.instance;
        Context context = ActivityProvider.getContext();
        PrefixedSettings prefixedSettings = CacheHolder.getCachedEntryFor(context, "PkgChgAppDb");
        // A stored ":time" means a snapshot already exists, so later constructions leave the store
        // untouched.
        if (prefixedSettings.containsKey(":time")) {
            return;
        }
        if (!ProcessUtil.isMainThread() && DeviceCompatUtils.isAndroid11OrLater()) {
            AppUtils3.pollCondition(0L, new DeferredAction(4, context), 7);
        }
        PackageManager pm = context.getPackageManager();
        PreferenceEditor editor = new PreferenceEditor(prefixedSettings);
        try {
            // Because this is written before the package list is read, a failure in the loop below
            // still commits ":time", and later constructions will not retry the snapshot.
            editor.putLong(System.currentTimeMillis(), ":time");
            editor.putInt(AppUtils3.getBootCount(context), ":boot_cnt");
            ChangedPackages changedPackages = pm.getChangedPackages(0);
            // The package manager returns null when nothing has changed since sequence 0, so 0 is
            // stored in that case.
            editor.putInt(changedPackages == null ? 0 : changedPackages.getSequenceNumber(), ":seq");
            StringBuilder sb = new StringBuilder();
            List<PackageInfo> packageList = pm.getInstalledPackages(0);
            for (PackageInfo packageInfo : packageList) {
                String packageName = packageInfo.packageName;
                if (!TextUtils.isEmpty(packageName)) {
                    long versionCode = PackageInfoCompat.getLongVersionCode(packageInfo);
                    long lastUpdateTime = packageInfo.lastUpdateTime;
                    // The builder is reused per package: version 42 updated at 1000 is stored as
                    // "42:1000" under the package name.
                    sb.setLength(0);
                    sb.append(versionCode);
                    sb.append(':');
                    sb.append(lastUpdateTime);
                    editor.putValue(sb.toString(), packageName);
                }
            }
        } catch (Throwable t) {
            AppLogger.logError(context, "failed to get installed packages", t, false);
        }
        editor.commitAsync(true);
    }

    /**
     * Synchronized so that two updates on one instance cannot read the same ":seq" and report the
     * same changes twice; callback.target must be a Context, since it is cast before being passed
     * to the notifier.
     */
    public final synchronized void updateChangedPackages(Context context, TaggedHandler callback) {
        PrefixedSettings prefixedSettings = CacheHolder.getCachedEntryFor(context, "PkgChgAppDb");
        PreferenceEditor editor = new PreferenceEditor(prefixedSettings);
        prefixedSettings.getLong(":time");
        int prevSeq = prefixedSettings.getInt(0, ":boot_cnt");
        int newSeq = AppUtils3.getBootCount(context);
        int seqNum;
        // Change sequence numbers restart after a reboot, so a different boot count makes the
        // stored number meaningless and the query starts again from 0.
        if (newSeq != prevSeq) {
            editor.putInt(newSeq, ":boot_cnt");
            editor.putInt(0, ":seq");
            seqNum = 0;
        } else {
            seqNum = prefixedSettings.getInt(0, ":seq");
        }
        PackageManager pm = context.getPackageManager();
        ChangedPackages changedPackages = pm.getChangedPackages(seqNum);
        if (changedPackages != null) {
            if (!DeviceCompatUtils.isAndroid15OrLater()) {
                AtomicBoolean refreshPending = AppInfoCache.refreshPending;
            } else {
                AppInfoCache.refreshPending.set(true);
            }
            // Storing the returned number makes the next call see only packages changed after this
            // one.
            editor.putInt(changedPackages.getSequenceNumber(), ":seq");
            StringBuilder sb = new StringBuilder();
            List<String> packageList = changedPackages.getPackageNames();
            for (String packageName : packageList) {
                if (TextUtils.isEmpty(packageName)) {
                     continue;
                } else {
                    // An empty stored value means the package was not in the store, so it counts
                    // as new (kind 1).
                    String prevVer = prefixedSettings.getString(packageName, "");
                    boolean isNewInstall = TextUtils.isEmpty(prevVer);
                    PackageInfo packageInfo = PackageUtils.getPackageInfoSafe(pm, packageName, 0L);
                    if (packageInfo != null) {
                        long versionCode = PackageInfoCompat.getLongVersionCode(packageInfo);
                        long lastUpdateTime = packageInfo.lastUpdateTime;
                        sb.setLength(0);
                        sb.append(versionCode);
                        sb.append(':');
                        sb.append(lastUpdateTime);
                        String newVersion = sb.toString();
                        // The three outcomes are reported as kind 1 for a new entry, 3 for a
                        // changed "versionCode:lastUpdateTime" and 4 for an unchanged one; only
                        // kinds 1 and 3 write the store and drop the cached bitmap.
                        if (isNewInstall) {
                            LruCache bitmapCache = FragmentImageCache.bitmapCache;
                            synchronized (bitmapCache) {
                                bitmapCache.remove(packageName);
                            }
                            MoveNotifier providerSession;
                            // The session is read under the AdRequestUtils class lock and then
                            // used outside it, so the notifier runs without holding the lock.
                            synchronized (AdRequestUtils.class) {
                                providerSession = AdRequestUtils.cachedSession;
                            }
                            if (providerSession != null) {
                                providerSession.onPackageChanged((Context) callback.target, 1, packageName);
                            }
                            editor.putValue(newVersion, packageName);
                        } else {
                             if (!newVersion.equals(prevVer)) {
                                LruCache bitmapCache = FragmentImageCache.bitmapCache;
                                synchronized (bitmapCache) {
                                    bitmapCache.remove(packageName);
                                }
                                MoveNotifier providerSession;
                                synchronized (AdRequestUtils.class) {
                                    providerSession = AdRequestUtils.cachedSession;
                                }
                                if (providerSession != null) {
                                    providerSession.onPackageChanged((Context) callback.target, 3, packageName);
                                }
                                editor.putValue(newVersion, packageName);
                            } else {
                                MoveNotifier providerSession;
                                synchronized (AdRequestUtils.class) {
                                    providerSession = AdRequestUtils.cachedSession;
                                }
                                if (providerSession != null) {
                                    providerSession.onPackageChanged((Context) callback.target, 4, packageName);
                                }
                            }
                        }
                    } else {
                        // No package info means the package is no longer available: its bitmap is
                        // dropped, kind 2 is reported and its stored value is removed.
                        LruCache bitmapCache = FragmentImageCache.bitmapCache;
                        synchronized (bitmapCache) {
                            bitmapCache.remove(packageName);
                        }
                        MoveNotifier providerSession;
                        synchronized (AdRequestUtils.class) {
                            providerSession = AdRequestUtils.cachedSession;
                        }
                        if (providerSession != null) {
                            providerSession.onPackageChanged((Context) callback.target, 2, packageName);
                        }
                        editor.putNull2(packageName);
                    }
                }
            }
        }
         // ":time" is refreshed only when this call queued some change, so a call that found
         // nothing leaves it as it was.
         if (!(!editor.dirty && ((MutableScatterMap) editor.target).isEmpty())) {
            editor.putLong(System.currentTimeMillis(), ":time");
        }
        editor.commitAsync(true);
    }

}
