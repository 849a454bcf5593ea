/*
 * Runs an app size scan and lets a caller block until it ends. waitForSizeCalc marks the
 * calculation as running, starts the scan and waits on the AppSizeCalc.running monitor.
 * postLargeCacheNotification receives the cache totals, saves them with a timestamp to the
 * "AppMgrSrvc" settings, reports status 2 and wakes the waiter. recordPackageSize posts progress
 * while the scan runs.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageStats;
import android.text.TextUtils;

import java.util.Set;

public final class PackageSizeCalculator extends AppCacheCalculator {
    /**
     * Written only while holding the running monitor, and read in a loop so that a wakeup arriving
     * before the flag is set does not end the wait.
     */
    private volatile boolean scanDone;
    public static void waitForSizeCalc(final PackageSizeCalculator calculator) {
        AppSizeCalc.setRunning(true);
        AppSizeCalc.notifyCalcStatus(1, calculator.ctx, true);
        // Reset before startScan, so a value left by an earlier scan cannot end this wait at once.
        calculator.scanDone = false;
        // When startScan returns false, the running flag is cleared and no wait happens.
        if (!calculator.startScan(null)) {
            AppSizeCalc.setRunning(false);
            return;
        }
        // Blocks until postLargeCacheNotification signals the end of the scan
        synchronized (AppSizeCalc.running) {
            try {
                // An interrupt ends the wait; the interrupt status is restored.
                while (!calculator.scanDone) {
                    AppSizeCalc.running.wait();
                }
            } catch (InterruptedException ignore) {
                Thread.currentThread().interrupt();
            }
        }
        AppSizeCalc.setRunning(false);
    }

    @Override
    public final void postLargeCacheNotification(final long cacheSize, final long intCacheSize, final long extCacheSize, final long cbitCacheSize, final long intCbitCacheSize, final long extCbitCacheSize) {
        super.postLargeCacheNotification(cacheSize, intCacheSize, extCacheSize, cbitCacheSize, intCbitCacheSize, extCbitCacheSize);
        AppSizeCalc.waitForBackReading(this.ctx);
        final PrefixedSettings cachedEntryFor = CacheHolder.getCachedEntryFor(this.ctx, "AppMgrSrvc");
        final PreferenceEditor preferenceEditor = new PreferenceEditor(cachedEntryFor);
        // "ut" holds the save time in milliseconds; the other keys hold the six sizes in argument
        // order.
        preferenceEditor.putLong(System.currentTimeMillis(), "ut");
        preferenceEditor.putLong(cacheSize, "cs");
        preferenceEditor.putLong(intCacheSize, "ics");
        preferenceEditor.putLong(extCacheSize, "ecs");
        preferenceEditor.putLong(cbitCacheSize, "cbitcs");
        preferenceEditor.putLong(intCbitCacheSize, "icbitcs");
        preferenceEditor.putLong(extCbitCacheSize, "ecbitcs");
        preferenceEditor.commitAsync(true);
        AppSizeCalc.notifyCalcStatus(2, this.ctx, true);
        // Setting the flag and calling notifyAll under the same monitor the waiter holds means the
        // signal cannot slip in between the waiter's check and its wait.
        synchronized (AppSizeCalc.running) {
            this.scanDone = true;
            AppSizeCalc.running.notifyAll();
        }
    }

    @Override
    public final void recordPackageSize(final String pkgName, final PackageStats packageStats, final long codeSize, final long dataSize, final long cacheSize, final long externalSize) {
        super.recordPackageSize(pkgName, packageStats, codeSize, dataSize, cacheSize, externalSize);
        if (!TextUtils.isEmpty(pkgName)) {
            final int done = this.tracker.count;
            final Set packages = this.ignoredPackages;
            int size = 0;
            if (packages != null) {
                size = packages.size();
            }
            // Progress is posted on even counts and on the count equal to the ignored-package set
            // size: with 5 ignored, counts 2, 4 and 5 post while 1 and 3 do not. A null set gives
            // size 0.
            if (done % 2 != 0 && done != size) {
                return;
            }
            PairKey.postKey(done, size);
        }
    }

    public PackageSizeCalculator(final Context context, final boolean flag, final AppGroupHost listener) {
        super(context, flag, listener);
    }
}
