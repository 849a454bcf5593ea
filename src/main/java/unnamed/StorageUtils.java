/*
 * Storage and package helpers: building a document-tree picker intent that starts at the primary
 * volume, deciding whether a package is a system module, and finding packages with no recorded use
 * over the last 90 days. Each method stands alone, but isModuleApp shares PackageInfoCache and its
 * lock with other users of that cache.
 */
package unnamed;

import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.os.storage.VolumeInfo;
import android.provider.DocumentsContract;

import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import kotlin.collections.EmptySet;

public abstract class StorageUtils {

    /**
     * Builds an open-document-tree intent that shows advanced roots; a given uri becomes the
     * initial location on API 26 and later, and a null uri is replaced by the root of the primary
     * volume.
     */
    public static Intent createTreeIntent(FragmentActivity activity, Uri uri) {
        if (uri == null) {
            StorageManager manager = (StorageManager) activity.getSystemService("storage");
            String defaultRoot = "primary";
            if (manager != null) {
                StorageVolume volume = manager.getPrimaryStorageVolume();
                int sdk = Build.VERSION.SDK_INT;
                // From API 29 the volume builds its own tree intent, so none of the extras below
                // are added.
                if (sdk >= 29) {
                    return volume.createOpenDocumentTreeIntent();
                }

                // The root id is the volume UUID for a non-emulated volume and "primary" for
                // emulated storage; a volume with UUID 1234-ABCD gives the root 1234-ABCD.
                Uri rootUri = DocumentsContract.buildRootUri("com.android.externalstorage.documents",
                        !volume.isEmulated() ? volume.getUuid() : defaultRoot);
                Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT_TREE")
                        .putExtra("android.provider.extra.SHOW_ADVANCED", true);
                if (rootUri != null && sdk >= 26) {
                    intent.putExtra("android.provider.extra.INITIAL_URI", rootUri);
                }

                return intent;
            }

            File apexRoot = StoragePaths.apexRoot;
            // Stays false when the emulation check throws, so the volume search below still runs.
            boolean emulated = false;
            try {
                emulated = Environment.isExternalStorageEmulated();
            } catch (Throwable ignored) {
            }

            // Without a StorageManager, look for the primary public volume to get its file system UUID.
            String fsUuid = null;
            if (!emulated) {
                StorageManager storageManager = (StorageManager) activity.getSystemService("storage");
                if (storageManager != null) {
                    Iterator iterator = StorageVolumeHelper.getVolumes(storageManager).iterator();
                    while (iterator.hasNext()) {
                        VolumeInfo info = (VolumeInfo) iterator.next();
                        if (info.isPrimary() && info.getType() == VolumeInfo.TYPE_PUBLIC) {
                            fsUuid = info.getFsUuid();
                            break;
                        }
                    }
                }
            }
            // Falls back to the primary root when no public primary volume was found.
            uri = DocumentsContract.buildRootUri("com.android.externalstorage.documents", fsUuid != null ? fsUuid : defaultRoot);
        }

        Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT_TREE")
                .putExtra("android.provider.extra.SHOW_ADVANCED", true);
        if (uri != null && Build.VERSION.SDK_INT >= 26) {
            intent.putExtra("android.provider.extra.INITIAL_URI", uri);
        }

        return intent;
    }

    /**
     * Reports whether packageName is a system module, answering false before API 29 and caching
     * each answer, false included, per package name.
     */
    public static boolean isModuleApp(PackageManager pm, String packageName) {
        if (!DeviceCompatUtils.isAndroid10OrLater()) {
            return false;
        }
        // The lock covers lookup, detection and store, so concurrent callers for one package
        // compute the answer once; the package manager calls also run under it.
        synchronized (PackageInfoCache.lock) {
            Boolean cached = (Boolean) PackageInfoCache.instanceCache.get(packageName);
            if (cached == null) {
                // Names already in this set count as modules without asking the package manager.
                Set set = (Set) PackageInfoCache.iconLoader.getValue();
                cached = false;
                cached |= set.contains(packageName);
                if (!cached) {
                    cached = false;
                    if (DeviceCompatUtils.isAndroid10OrLater()) {
                        try {
                            // Throws when the package is not a module, which sends the check on to
                            // the source-directory test.
                            pm.getModuleInfo(packageName, 0);
                            cached = true;
                        } catch (Throwable ignored) {
                            String sourceDir;
                            ApplicationInfo applicationInfo;
                            PackageInfo info = PackageUtils.getPackageInfoSafe(pm, packageName, PackageUtils.highBitFlag);
                            if (info != null && (applicationInfo = info.applicationInfo) != null) {
                                sourceDir = applicationInfo.sourceDir;
                            } else {
                                sourceDir = null;
                            }
                            if (sourceDir != null) {
                                // A package installed under the apex root path, compared without
                                // regard to case, counts as a module.
                                cached = StringUtils.startsWithIgnoreCase(info.applicationInfo.sourceDir, StoragePaths.apexRoot.getAbsolutePath(), false);
                            }
                        }
                    }
                }
                PackageInfoCache.instanceCache.put(packageName, cached);
            }
            return cached;
        }
    }

    /**
     * Returns packages that have a usage stats entry in the last 90 days but zero visible or
     * foreground time; packages with no entry at all are not included, and without usage access
     * the set is empty.
     */
    public static Set getRecentlyUnusedPackages(Context context) {
        long currentTime = System.currentTimeMillis();
        // 7776000000 ms is 90 days, 90 × 86400000.
        long startTime = currentTime - 7776000000L;
        if (currentTime + 1000 <= startTime) {
            return EmptySet.INSTANCE;
        } else {
            if (AndroidUtils.hasUsageStatsPermission(context)) {
                UsageStatsManager usageStatsManager = context.getSystemService(UsageStatsManager.class);
                // The end is one second past now, so usage up to the current moment is covered.
                Map<String, UsageStats> usageStatsMap = usageStatsManager.queryAndAggregateUsageStats(startTime, currentTime + 1000);
                // LinkedHashSet keeps the order in which the stats map iterates.
                Set<String> unusedPackages = new LinkedHashSet<>();

                for (Map.Entry<String, UsageStats> usageStatsByPackageName : usageStatsMap.entrySet()) {
                    String packageName = (String)usageStatsByPackageName.getKey();
                    UsageStats usageStats = (UsageStats)usageStatsByPackageName.getValue();
                    long totalTimeInForeground = 0;
                    // API 29 and later measure visible time; older releases measure foreground
                    // time.
                    if (Build.VERSION.SDK_INT >= 29) {
                        totalTimeInForeground = usageStats.getTotalTimeVisible();
                    } else {
                        totalTimeInForeground = usageStats.getTotalTimeInForeground();
                    }

                    if (totalTimeInForeground == 0L) {
                        unusedPackages.add(packageName);
                    }
                }

                return unusedPackages;
            }
            return EmptySet.INSTANCE;
        }

    }

    /**
     * True on API 26 and later.
     */
    public static final boolean isOreoOrLater() {
        return Build.VERSION.SDK_INT >= 26;
    }
}
