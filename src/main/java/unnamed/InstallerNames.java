package unnamed;

import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * When each package was last used, read from the usage stats (needs usage access). init loads the
 * times; a package without a time has never been opened.
 */
public final class InstallerNames {
    private static final Map<String, Long> lastUsedTimes = new HashMap<>();

    private InstallerNames() {
    }

    public static void init(Context context) {
        UsageStatsManager manager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        if (manager == null) {
            return;
        }
        Map<String, UsageStats> stats = manager.queryAndAggregateUsageStats(0L, System.currentTimeMillis());
        synchronized (lastUsedTimes) {
            lastUsedTimes.clear();
            if (stats != null) {
                for (Map.Entry<String, UsageStats> entry : stats.entrySet()) {
                    lastUsedTimes.put(entry.getKey(), entry.getValue().getLastTimeUsed());
                }
            }
        }
    }

    public static long getLastUsedTime(String packageName) {
        synchronized (lastUsedTimes) {
            Long time = lastUsedTimes.get(packageName);
            return time == null ? 0L : time;
        }
    }

    /** The last use as text, e.g. "3 days ago". */
    public static String getInstallerName(Context context, String packageName) {
        long time = getLastUsedTime(packageName);
        if (time == 0L) {
            return context.getString(R.string.never_opened);
        }
        return MiscUtils.formatDateRange(context, time, System.currentTimeMillis());
    }
}
