package unnamed

import android.app.usage.StorageStats
import android.app.usage.StorageStatsManager
import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.PackageStats
import android.os.Process
import android.os.UserHandle
import android.os.storage.StorageManager
import java.util.UUID
import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch

/**
 * Reads each package's storage usage through StorageStatsManager and passes one total per package
 * to the tracker.
 */
class StorageSizeCalculator(context: Context, @JvmField val tracker: AppStatsTracker, packageNames: Collection<String>) {

    @JvmField
    val context: Context = context.applicationContext

    @JvmField
    val storageStatsManager: StorageStatsManager? =
        this.context.getSystemService(StorageStatsManager::class.java)

    @JvmField
    val packageNames: List<String> = packageNames.toList()

    @JvmField
    val defaultUuid: UUID = StorageManager.UUID_DEFAULT

    @JvmField
    val alternateUuid: UUID? = StorageVolumeHelper.findSecondaryVolumeUuid(this.context)

    /**
     * Returns null instead of throwing, whether the package is missing or the query fails, so the
     * caller only has to count the package as missing.
     */
    fun queryStats(manager: StorageStatsManager, packageName: String, volumeUuid: UUID, user: UserHandle): StorageStats? {
        val ctx = context
        return try {
            manager.queryStatsForPackage(volumeUuid, packageName, user)
        } catch (e: PackageManager.NameNotFoundException) {
            AppLogger.warn(ctx, "* calc pkg size: $packageName does not exist!")
            null
        } catch (t: Exception) {
            AppLogger.error(ctx, "* calc pkg size: $packageName error", t, false)
            null
        }
    }

    companion object {
        @JvmStatic
        fun fillStats(packageStats: PackageStats, storageStats: StorageStats, primaryStorage: Boolean): Boolean {
            return try {
                val codeSize = storageStats.appBytes
                val cacheSize = storageStats.cacheBytes
                // data bytes include the cache; never go below zero
                val dataSize = storageStats.dataBytes.coerceAtLeast(cacheSize) - cacheSize

                if (primaryStorage) {
                    packageStats.codeSize = codeSize
                    packageStats.cacheSize = cacheSize
                    packageStats.dataSize = dataSize
                } else {
                    packageStats.externalCodeSize = codeSize
                    packageStats.externalCacheSize = cacheSize
                    packageStats.externalDataSize = dataSize
                }
                true
            } catch (ignored: Exception) {
                false
            }
        }

        // Returns the number of packages whose stats could not be read.
        @JvmStatic
        suspend fun calculateSizes(calculator: StorageSizeCalculator, manager: StorageStatsManager): Int {
            val ctx = calculator.context
            val launchedJobs = ArrayList<Job>()
            val user = Process.myUserHandle()
            var missingStatsCount = 0

            for (pkg in calculator.packageNames) {
                val packageStats = PackageStats(pkg)
                var anyStatsFilled: Boolean
                var primaryUuid = calculator.defaultUuid

                // For an external app, the volume the app is installed on is queried instead of
                // the default one, but only when its application info can be read.
                if (AppUtils3.isExternalApp(ctx, pkg)) {
                    val appInfo = PackageUtils.getApplicationInfoSafe(PackageUtils.getPackageManager(ctx), pkg, PackageUtils.highBitFlag)
                    if (appInfo != null) primaryUuid = appInfo.storageUuid
                }

                val primaryStats = calculator.queryStats(manager, pkg, primaryUuid, user)
                anyStatsFilled = primaryStats != null && fillStats(packageStats, primaryStats, true)

                // The second volume is queried only after the first one succeeded. If that second
                // query fails, only the primary fields are filled and the package still counts as read.
                if (anyStatsFilled) {
                    val altUuid = calculator.alternateUuid
                    if (altUuid != null) {
                        val extStats = calculator.queryStats(manager, pkg, altUuid, user)
                        if (extStats != null) fillStats(packageStats, extStats, false)
                    }
                }

                if (!anyStatsFilled) missingStatsCount++

                val job = AppScope.INSTANCE.launch(IoDispatcher) {
                    // packageSize sums only the primary fields; the tracker gets the whole stats.
                    val packageSize = if (anyStatsFilled) packageStats.codeSize + packageStats.dataSize + packageStats.cacheSize else 0L

                    // The tracker adds the stats up unlocked, so they reach it one at a time, as
                    // PackageStatsObserver hands them on before Android 8 (on the main thread,
                    // which a caller of the scan may be blocking).
                    synchronized(calculator.tracker) { calculator.tracker.onStatsLoaded(packageStats, anyStatsFilled) }
                }
                launchedJobs.add(job)
            }

            // Waits for every tracker update, so the caller sees all sizes applied when it gets
            // the count.
            launchedJobs.joinAll()
            return missingStatsCount
        }
    }
}
