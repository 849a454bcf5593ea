/*
 * Stores snapshots of device storage as DeviceSizeHistory rows through Room. measureStorage takes
 * one measurement under a mutex and sums code, data and cache sizes over all package stats. It
 * hands the result to recordUsage, which adds a row of the given type and then folds the same
 * values into a type 0 row stamped with the next hour boundary. Each write goes through
 * performSuspending, using a small action object picked by an integer code.
 */
package unnamed

import android.content.Context
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import java.util.Calendar
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class CacheStatsRepository(
    val database: RoomDatabase
) : BaseDao<DeviceSizeHistory>() {
    /**
     * Serializes measureStorage, so two measurements cannot interleave their package scans and
     * their writes.
     */
    val cacheMutex = Mutex()
    val deviceSizeHistoryDao = HistoryInsertAdapter(5)
    val deviceSizeHistoryHourDao = HistoryUpdateAdapter(5)

    suspend fun recordHourly(
        currentTime: Long,
        totalSize: Long,
        storageSize: Long,
        pkgCodeSize: Long,
        pkgDataSize: Long,
        pkgCacheSize: Long
    ) {
        // Rounds up to the next full hour: 10:25:40.123 becomes 11:00:00.000. An exact
        // 10:00:00.000 also becomes 11:00, because the hour is added before the lower fields are
        // cleared.
        val cal = Calendar.getInstance().apply {
            timeInMillis = currentTime
            add(Calendar.HOUR_OF_DAY, 1)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        val hourlyStartOfNextHour = cal.timeInMillis

        // Runs read-only and outside a transaction; only the first returned row is updated.
        val points = performSuspending(database, true, false, TimeQueryBlock(2, hourlyStartOfNextHour))

        if (points.isNotEmpty()) {
            val last = points[0]
            // Total and free sizes are always overwritten, but a size of -1 keeps the stored
            // value, so a partial measurement does not wipe earlier figures.
            update(
                last.copy(
                    totalSize = totalSize,
                    availSize = storageSize,
                    codeSize = if (pkgCodeSize == -1L) last.codeSize else pkgCodeSize,
                    dataSize = if (pkgDataSize == -1L) last.dataSize else pkgDataSize,
                    cacheSize = if (pkgCacheSize == -1L) last.cacheSize else pkgCacheSize
                )
            )
        } else {
            // A new hourly row keeps -1 sizes as they are, since there is no earlier value to fall
            // back on.
            val entity = DeviceSizeHistory(
                updateTime = hourlyStartOfNextHour,
                type = 0,
                totalSize = totalSize,
                availSize = storageSize,
                codeSize = pkgCodeSize,
                dataSize = pkgDataSize,
                cacheSize = pkgCacheSize
            )
            insert(entity)
        }
    }

    /**
     * ConnectionAction code 1 inserts and code 0 updates; both run in a write transaction, and the
     * casts expect a row id and a changed-row count back.
     */
    override suspend fun insert(entity: DeviceSizeHistory): Long =
        performSuspending(database, false, true, ConnectionAction(this, entity, 1)) as Long

    override suspend fun insertAll(list: List<DeviceSizeHistory>) =
        performSuspending(database, false, true, ListWriteBlock(10, this, list))

    override suspend fun update(entity: DeviceSizeHistory): Int =
        performSuspending(database, false, true, ConnectionAction(this, entity, 0)) as Int

    suspend fun recordUsage(
        type: Int,
        systemTime: Long,
        totalSize: Long,
        availSize: Long,
        codeSize: Long,
        dataSize: Long,
        cacheSize: Long
    ) {
        // Type 0 marks the hourly rows that recordHourly maintains, so a type 0 call adds no
        // separate row.
        if (type != 0) {
            val entity = DeviceSizeHistory(
                updateTime = systemTime,
                type = type,
                totalSize = totalSize,
                availSize = availSize,
                codeSize = codeSize,
                dataSize = dataSize,
                cacheSize = cacheSize
            )
            insert(entity)
        }
        // Hourly history is always updated
        recordHourly(
            systemTime,
            totalSize,
            availSize,
            codeSize,
            dataSize,
            cacheSize
        )
    }

    override suspend fun updateAll(list: List<DeviceSizeHistory>) =
        performSuspending(database, false, true, ListWriteBlock(11, this, list))

    suspend fun measureStorage(
        context: Context,
        type: Int,
        now: Long
    ) {
        cacheMutex.withLock {
            val appContext = context.applicationContext
            val totalSize = MiscAppUtils.getTotalStorageSize()
            BaseApplication2.random
            val availSize = StoragePaths.getTotalFreeSpace(
                NetworkUtils.getInstance()
            )
            AppSizeCalc.startCalc(
                appContext,
                false,
                true
            )
            val list = AppSizeCalc.loadAllPackageStats(appContext) as List<android.content.pm.PackageStats>
            var tmpCode = 0L
            var tmpData = 0L
            var tmpCache = 0L
            // An empty list leaves all three sums at zero, and zero is stored, because only -1
            // keeps an old value.
            for (ps in list) {
                tmpCode += ps.codeSize
                tmpData += ps.dataSize
                tmpCache += ps.cacheSize
            }

            // A now of 0 means the current clock is used; any other value is taken as given.
            val time = if (now != 0L) {
                now
            } else {
                System.currentTimeMillis()
            }
            // Used space, not free space, is passed on as availSize: 64 GB total with 20 GB free
            // records 44 GB.
            val used = totalSize - availSize
            recordUsage(
                type,
                time,
                totalSize,
                used,
                tmpCode,
                tmpData,
                tmpCache
            )
        }
    }

    /**
     * Records a type 3 measurement, then removes the rows from before the last 30 days.
     */
    suspend fun oldDataCleanUp(context: Context, now: Long) {
        CacheCleanupCoroutine(this, context, now, null, 2).run()
    }

    /**
     * Records a type 2 measurement, taken after the app data was refreshed.
     */
    suspend fun addFullDataWhenRefresh(context: Context) {
        CacheCleanupCoroutine(this, context, System.currentTimeMillis(), null, 0).run()
    }
}
