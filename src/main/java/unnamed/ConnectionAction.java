package unnamed;

import androidx.sqlite.SQLiteConnection;

/**
 * Runs one of two writes on the given SQLite connection for a device size history. Channel 0
 * updates the row (rows changed), any other value inserts it (new row id).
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
                return cacheStatsRepository.getDeviceSizeHistoryHourDao().handle(sQLiteConnection, deviceSizeHistory);
            default:
                return cacheStatsRepository.getDeviceSizeHistoryDao().insertAndReturnId(sQLiteConnection, deviceSizeHistory);
        }
    }
}
