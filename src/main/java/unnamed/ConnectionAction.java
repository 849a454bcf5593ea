package unnamed;

import androidx.sqlite.SQLiteConnection;

/**
 * Runs one of two cache operations on the given SQLite connection for a device size history.
 * Channel 0 uses statsCache and any other value uses hourCache.
 */
public final class ConnectionAction implements UnaryFunction {
    public final CacheStatsRepository repository;
    public final int channel;
    public final DeviceSizeHistory history;

    public ConnectionAction(CacheStatsRepository cacheStatsRepository, DeviceSizeHistory deviceSizeHistory, int i) {
        this.channel = i;
        this.repository = cacheStatsRepository;
        this.history = deviceSizeHistory;
    }

    @Override // unnamed.UnaryFunction
    public final Object invoke(Object listNewList) {
        int listNewList2 = this.channel;
        CacheStatsRepository cacheStatsRepository = this.repository;
        DeviceSizeHistory deviceSizeHistory = this.history;
        SQLiteConnection sQLiteConnection = (SQLiteConnection) listNewList;
        switch (listNewList2) {
            case 0:
                return cacheStatsRepository.statsCache.execute(sQLiteConnection, deviceSizeHistory);
            default:
                return cacheStatsRepository.hourCache.handle(sQLiteConnection, deviceSizeHistory);
        }
    }
}
