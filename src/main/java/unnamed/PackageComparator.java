/*
 * Orders package names for an app list by looking each one up in a PackageSizeCache and comparing
 * one attribute chosen by sortKey, with optional pinned grouping and a final sign flip for
 * descending order. Labels break ties, and a package the cache returns null for makes the pair
 * compare equal.
 */
package unnamed;

import android.content.Context;

import com.lorsaza.gphone.app2sd.wnd.PrefWnd;

import java.util.Comparator;

public final class PackageComparator implements Comparator {
    public final boolean adjusted;
    public final PackageSizeCache cache;
    public final boolean isApk2Data;
    public final Context context;
    public final boolean favoritesFirst;
    public final boolean descending;
    /**
     * Keys 4 and 7 compare text, keys 1, 2, 3, 5, 6 and 8 pick a numeric field, and any other
     * value compares total size.
     */
    public final int sortKey;

    public PackageComparator(PackageSizeCache cache, boolean descending, boolean favoritesFirst, Context context, int sortKey, boolean isApk2Data, boolean adjusted) {
        this.cache = cache;
        this.descending = descending;
        this.favoritesFirst = favoritesFirst;
        this.context = context;
        this.sortKey = sortKey;
        this.isApk2Data = isApk2Data;
        this.adjusted = adjusted;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        String str = (String) obj;
        String str2 = (String) obj2;
        // -1 is the default, so the pinned checks only need to set 1; it also stands when the
        // numeric difference is positive.
        int result = -1;
        decided:
        {
            if (this.favoritesFirst) {
                boolean firstPinned = PrefWnd.isPinned(this.context, str);
                boolean secondPinned = PrefWnd.isPinned(this.context, str2);
                // A pinned first package gives 1, and an unpinned first with a pinned second keeps
                // -1; both are still negated when descending is set.
                if (firstPinned && !secondPinned) {
                    result = 1;
                    break decided;
                }
                if (!firstPinned && secondPinned) {
                    break decided;
                }
            }
            PackageSizeCache packageSizeCache = this.cache;
            AppEntry first = packageSizeCache.getPackageOrLoad(str);
            AppEntry second = packageSizeCache.getPackageOrLoad(str2);
            // Either lookup returning null gives 0, which is returned unchanged in both
            // directions.
            if (first == null || second == null) {
                result = 0;
            } else {
                int key = this.sortKey;
                if (key == 4 || key == 7) {
                    int compareToIgnoreCase;
                    // Key 7 orders installer labels by the negated case-insensitive comparison, so
                    // Z comes before A there, and falls back to the app label only when the
                    // installer labels match.
                    if (key == 7 && (compareToIgnoreCase = first.installerLabel.compareToIgnoreCase(second.installerLabel)) != 0) {
                        result = -compareToIgnoreCase;
                    } else {
                        result = first.label.compareToIgnoreCase(second.label);
                    }
                } else {
                    boolean flag = this.isApk2Data;
                    long difference;
                    if (key == 1) {
                        difference = first.getCacheSize(flag) - second.getCacheSize(flag);
                    } else if (key == 2) {
                        boolean adjustedFlag = this.adjusted;
                        difference = first.getAdjustedSize(flag, adjustedFlag) - second.getAdjustedSize(flag, adjustedFlag);
                    } else if (key == 3) {
                        difference = first.getDataSize(flag) - second.getDataSize(flag);
                    } else if (key == 5) {
                        difference = first.lastUpdateTime - second.lastUpdateTime;
                    } else if (key == 6) {
                        difference = first.firstInstallTime - second.firstInstallTime;
                    } else if (key == 8) {
                        // Before Oreo every pair ties on last-used time and falls through to the
                        // label comparison.
                        if (!StorageUtils.isOreoOrLater()) {
                            difference = 0L;
                        } else {
                            difference = InstallerNames.getLastUsedTime(first.packageName) - InstallerNames.getLastUsedTime(second.packageName);
                        }
                    } else {
                        difference = first.getTotalSize(flag) - second.getTotalSize(flag);
                    }
                    // Numeric keys put the larger value first before any flip: sizes 10 and 20
                    // give a difference of -10 and a result of 1, so the 20 sorts ahead; equal
                    // values compare labels.
                    if (difference >= 0L) {
                        if (difference <= 0L) {
                            result = first.label.compareToIgnoreCase(second.label);
                        }
                    } else {
                        result = 1;
                    }
                }
            }
        }
        if (result == 0) {
            return 0;
        }
        if (this.descending) {
            return -result;
        }
        return result;
    }
}
