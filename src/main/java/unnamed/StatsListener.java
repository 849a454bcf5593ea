package unnamed;

import android.content.pm.PackageStats;

/**
 * Hears a package-size query: its start (the index of the query), each package's stats, and its end
 * (the index and the number of packages whose stats could not be read).
 */
public interface StatsListener {
    void onStatus(int index);

    void onStatsLoaded(PackageStats stats, boolean succeeded);

    void onCounter(int index, int failed);
}
