package unnamed

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection

// The pieces of the device size history DAO (CacheStatsRepository) that Room generates around it.

/** The Room adapters of the `_device_size_his` table (their default kind). */
typealias HistoryInsertAdapter = AppDatabaseInserter
typealias HistoryUpdateAdapter = EntityUpdateAdapter

/** The writes that a DAO of one entity type offers. */
abstract class BaseDao<T> {
    abstract suspend fun insert(entity: T): Long
    abstract suspend fun insertAll(list: List<T>): Any?
    abstract suspend fun update(entity: T): Int
    abstract suspend fun updateAll(list: List<T>): Any?
}

/**
 * A new row; availSize is what the `used` column keeps (total minus free). The id comes first so
 * that the positional form stays the Java constructor's and only named calls land here.
 */
@Suppress("UNUSED_PARAMETER")
fun DeviceSizeHistory(
    id: Long = 0L,
    updateTime: Long,
    type: Int,
    totalSize: Long,
    availSize: Long,
    codeSize: Long,
    dataSize: Long,
    cacheSize: Long,
): DeviceSizeHistory = DeviceSizeHistory(updateTime, type, totalSize, availSize, codeSize, dataSize, cacheSize, id)

/** The same row (same id) with the given sizes replaced. */
fun DeviceSizeHistory.copy(
    totalSize: Long = this.totalSize,
    availSize: Long = this.usedSize,
    codeSize: Long = this.codeSize,
    dataSize: Long = this.dataSize,
    cacheSize: Long = this.cacheSize,
): DeviceSizeHistory = DeviceSizeHistory(updateTime, type, totalSize, availSize, codeSize, dataSize, cacheSize, id)

/**
 * A query of the device size history on a connection, by kind: 2 reads the hourly rows (type 0)
 * kept for the hour that starts at time, newest first.
 */
class TimeQueryBlock(private val kind: Int, private val time: Long) : (SQLiteConnection) -> List<DeviceSizeHistory> {
    override fun invoke(connection: SQLiteConnection): List<DeviceSizeHistory> {
        val stmt = connection.prepare("SELECT * FROM `_device_size_his` WHERE `type` = 0 AND `upt_time` = ? ORDER BY `_id` DESC")
        try {
            stmt.bindLong(1, time)
            val iTime = getColumnIndexOrThrow(stmt, "upt_time")
            val iType = getColumnIndexOrThrow(stmt, "type")
            val iTotal = getColumnIndexOrThrow(stmt, "total")
            val iUsed = getColumnIndexOrThrow(stmt, "used")
            val iCode = getColumnIndexOrThrow(stmt, "code")
            val iData = getColumnIndexOrThrow(stmt, "data")
            val iCache = getColumnIndexOrThrow(stmt, "cache")
            val iId = getColumnIndexOrThrow(stmt, "_id")
            val rows = ArrayList<DeviceSizeHistory>()
            while (stmt.step()) {
                rows.add(
                    DeviceSizeHistory(
                        stmt.getLong(iTime), stmt.getLong(iType).toInt(), stmt.getLong(iTotal), stmt.getLong(iUsed),
                        stmt.getLong(iCode), stmt.getLong(iData), stmt.getLong(iCache), stmt.getLong(iId)
                    )
                )
            }
            return rows
        } finally {
            stmt.close()
        }
    }
}

/** Writes rows on a connection: kind 10 inserts them, 11 updates them (rows changed). */
class ListWriteBlock(
    private val kind: Int,
    private val repository: CacheStatsRepository,
    private val list: List<DeviceSizeHistory>,
) : (SQLiteConnection) -> Any? {
    override fun invoke(connection: SQLiteConnection): Any? =
        if (kind == 10) repository.deviceSizeHistoryDao.insert(connection, list)
        else repository.deviceSizeHistoryHourDao.handleMultiple(connection, list)
}
