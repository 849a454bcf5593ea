package unnamed;

import android.content.pm.PackageStats;

/**
 * The same listener as StatsListener, under the names its final receiver (TaskHandler) gives the
 * three calls.
 */
public interface RequestHandler extends StatsListener {
    void reset(int index);

    void onGetStatsCompleted(PackageStats stats, boolean succeeded);

    void onDone(int index, int failed);

    @Override
    default void onStatus(int index) {
        reset(index);
    }

    @Override
    default void onStatsLoaded(PackageStats stats, boolean succeeded) {
        onGetStatsCompleted(stats, succeeded);
    }

    @Override
    default void onCounter(int index, int failed) {
        onDone(index, failed);
    }
}
