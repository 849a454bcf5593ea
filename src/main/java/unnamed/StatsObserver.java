/*
 * Extends the app cache calculator to save size totals and per-package stats in the "AppMgrSrvc"
 * settings. startScan opens an editor, then either zeroes the baselines when no package set is
 * given or loads the saved totals so that a partial scan adds to them. recordPackageSize writes
 * each package's stats as JSON while the editor is open. postLargeCacheNotification adds the new
 * sums to the baselines, commits, closes the editor and wakes threads waiting on
 * AppSizeCalc.running. The calls must therefore run in order: startScan, then per-package records,
 * then the final notification.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageStats;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArraySet;

import java.util.Set;

import org.json.JSONObject;

public final class StatsObserver extends AppCacheCalculator {

    public final PrefixedSettings settings;
    @Nullable
    public PreferenceEditor editor;
    @NonNull
    public final StringBuilder keyBuilder = new StringBuilder(256);
    // True when no package set is given, so the totals start from zero
    public boolean cleared;

    public StatsObserver(Context context) {
        super(context, false, null);

        settings = CacheHolder.getCachedEntryFor(context, "AppMgrSrvc");
    }

    /**
     * Saved totals read at scan start and added to the new sums at the end. They are zero when the
     * scan covers every package.
     */
    public long oldCs, oldIcs, oldEcs, oldCbitcs, oldIcbitcs, oldEcbitcs;

    @Override
    public final boolean startScan(Set set) {
        this.editor = new PreferenceEditor(settings);

        AppSizeCalc.notifyCalcStatus(1, ctx, true);
        // A null or empty set counts as a full scan. A non-null set is cast to ArraySet, so any
        // other Set type throws ClassCastException.
        this.cleared = set == null || ((ArraySet) set).size() == 0;
        if (cleared) {
            oldCs = 0L;
            oldIcs = 0L;
            oldEcs = 0L;
            oldCbitcs = 0L;
            oldIcbitcs = 0L;
            oldEcbitcs = 0L;
            this.editor.markDirty();
        } else {
            oldCs = settings.getLong("cs");
            oldIcs = settings.getLong("ics");
            oldEcs = settings.getLong("ecs");
            oldCbitcs = settings.getLong("cbitcs");
            oldIcbitcs = settings.getLong("icbitcs");
            oldEcbitcs = settings.getLong("ecbitcs");
        }
        // The baselines are set before super.startScan, so any callbacks it triggers already see
        // them.
        return super.startScan(set);
    }

    @Override
    public final void postLargeCacheNotification(long j, long j2, long j3, long j4, long j5, long j6) {
        super.postLargeCacheNotification(j, j2, j3, j4, j5, j6);
        AppSizeCalc.waitForBackReading(ctx);
        PreferenceEditor editor2 = this.editor;
        if (editor2 != null) {
            // For example, a saved cs of 500 plus a scan sum j of 200 stores 700. After a full
            // scan oldCs is 0, so 200 is stored.
            editor2.putLong(System.currentTimeMillis(), "ut");
            editor2.putLong(j + oldCs, "cs");
            editor2.putLong(j2 + oldIcs, "ics");
            editor2.putLong(j3 + oldEcs, "ecs");
            editor2.putLong(j4 + oldCbitcs, "cbitcs");
            editor2.putLong(j5 + oldIcbitcs, "icbitcs");
            editor2.putLong(j6 + oldEcbitcs, "ecbitcs");
            editor2.commitAsync(true);
            // Clearing the editor makes later calls skip writing and signalling until the next
            // startScan.
            this.editor = null;
            AppSizeCalc.notifyCalcStatus(2, this.ctx, true);
            synchronized (AppSizeCalc.running) {
                (AppSizeCalc.running).notifyAll();
            }
        }
    }

    @Override
    public final void recordPackageSize(String str, PackageStats stats, long j, long j2, long j3, long j4) {
        super.recordPackageSize(str, stats, j, j2, j3, j4);
        PreferenceEditor editor = this.editor;
        if (!(TextUtils.isEmpty(str) || editor == null)) {
            synchronized (this.keyBuilder) {
                JSONObject putValue = AppSizeCalc.statsToJson(stats);
                if (putValue != null) {
                    StringBuilder sb = keyBuilder;
                    sb.setLength(0);
                    // The per-package key is "nps_" plus the package name. On a partial scan, the
                    // matching "dt_" key is also passed to putNull2.
                    sb.append("nps_").append(str);
                    editor.putValue(putValue, sb.toString());
                    if (!cleared) {
                        sb.setLength(0);
                        sb.append("dt_").append(str);
                        editor.putNull2(sb.toString());
                    }
                    int size = tracker.count;
                    int size2 = ignoredPackages == null ? 0 : ignoredPackages.size();
                    // Posts when the tracked count is even or equals the number of ignored
                    // packages. With 3 ignored, counts 2, 3 and 4 post, while 1 and 5 do not.
                    if (size % 2 == 0 || size == size2) {
                        PairKey.postKey(size, size2);
                    }
                }
            }
        }
    }
}
