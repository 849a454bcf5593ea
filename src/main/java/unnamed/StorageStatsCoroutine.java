package unnamed;

import android.content.pm.PackageStats;

import kotlin.coroutines.Continuation;

/**
 * The size query of PackageUtils.queryUsageStats from Android 8 on without usage access: the stats
 * of other apps cannot be read then, so every package is reported with empty stats and counted as
 * failed, as appsOfGroupsCoroutine does when there is no stats service.
 */
public final class StorageStatsCoroutine implements SuspendInvoker {
    public final StorageSizeCalculator calculator;
    public final int size;

    public StorageStatsCoroutine(StorageSizeCalculator calculator, int size, Continuation completion) {
        this.calculator = calculator;
        this.size = size;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        AppStatsTracker tracker = calculator.tracker;
        tracker.onStatus(size);
        for (String packageName : calculator.packageNames) {
            tracker.onStatsLoaded(new PackageStats(packageName), false);
        }
        tracker.onCounter(size, size);
        return UnitValue.INSTANCE;
    }
}
