/*
 * Works out which installed packages have cache that can be cleared and how many bytes clearing
 * them would free. It first waits for background size reads and a database sync. It then loads
 * installed packages from MyAppsDb, can start a new size calculation and wait on it, narrows the
 * packages by filterId, and sums each remaining package's adjusted size from the shared size
 * cache.
 */
package unnamed

import android.content.Context
import android.os.Build
import androidx.collection.ArraySet
import com.lorsaza.gphone.app2sd.group.MyAppsDb
import com.lorsaza.gphone.app2sd.wnd.PrefWnd
import java.util.ArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

/**
 * 扫描已安装应用，按过滤分组 / 缓存大小阈值计算可清理的包名列表及预计释放大小。
 */
class CacheSizeCollector(
    private val forceClean: Boolean,
    private val context: Context,
    private val filterId: Long,
    private val skipTiny: Boolean,
) : suspend (CoroutineScope) -> Pair<List<String>, Long> {
    override suspend fun invoke(scope: CoroutineScope): Pair<List<String>, Long> {
        val cacheManager = AppContext.getInstance().sizeCache
        val mode = 0
        AppSizeCalc.waitForBackReading(context)
        // The sync runs on the main immediate context; if it returns false, the result is an empty
        // list with zero bytes and nothing else is read.
        val accessible = DispatchersHolder.INSTANCE.async(AppDispatchers.mainImmediateContext) { dbSyncCoroutine(DispatchersHolder.INSTANCE) }.await()
        if (!accessible) {
            return Pair(emptyList(), 0L)
        }
        val db = withContext(AppDispatchers.ioContext) { MyAppsDb.getInstance() }
        val apps = ArrayList(db.getPkgDao().getAll() as List<AppPackage>).filter { it.installed }
        val installedPackageNames = ArrayList<AppPackage>()
        // This list is what filter -2 uses; it stays empty below API 26 or when StorageUtils
        // returns no names.
        if (Build.VERSION.SDK_INT >= 26) {
            val known = StorageUtils.getRecentlyUnusedPackages(context)
            if (known.isNotEmpty()) {
                for (ignored in apps) {
                    if (ignored.pkgName in known) installedPackageNames.add(ignored)
                }
            }
        }
        val pm = context.applicationContext.packageManager
        PrefWnd.isExternalCacheAvailable(context)
        // Every installed package is looked up in the size cache through the package manager
        // before any calculation is started or waited on.
        for (ignored in apps) {
            cacheManager.getPackage(pm, ignored.pkgName, true)
        }
        if (mode == 0) {
            // With forceClean a new calculation is started first, so the wait below covers it.
            if (forceClean) {
                AppSizeCalc.startCalc(context, false, true)
            }
            // The scan gate: waits while a size calculation runs, so the sizes below are its results,
            // for at most 5 s as StartupPermissionCheck's waits do.
            MiscHelpers.runWithTimeoutDefaults(LazyConfigProvider(3), 1)
        } else {
            AppSizeCalc.startCalc(context, true, false)
        }

        val members = db.getPkgGroupDao().getAllGroups() as List<AppPkgGroupKey>
        // -1：全部应用；-2：Android 8.0+ 下 PackageNameSets 给出的应用；其他：该分组内的应用
        val filteredPkgs: List<AppPackage> = when (filterId) {
            -1L -> apps
            -2L -> installedPackageNames
            else -> {
                // Group rows whose groupId equals filterId supply package ids, which go into a set
                // with duplicates merged; for example, rows (5, 12), (5, 30) and (7, 12) with
                // filterId 5 keep only the apps with id 12 or 30.
                val matchedFilterGroupIds = ArrayList<Long>()
                for (mug in members) {
                    if (mug.groupId == filterId) matchedFilterGroupIds.add(mug.pkgId)
                }
                val groupIds = ArraySet<Long>(0)
                for (ignored in matchedFilterGroupIds) {
                    groupIds.add(ignored)
                }
                ArrayList<AppPackage>().also { out ->
                    for (p3 in apps) {
                        if (p3.id in groupIds) out.add(p3)
                    }
                }
            }
        }

        val bigFeature = PrefWnd.isExternalCacheAvailable(context)
        val ignoreTiny = AppPrefs.get(context).getBoolean("ignore_tiny_cache2", true)
        val minSize = PrefWnd.getLargeCacheBytes(context)
        val toCleanPkgNames = ArrayList<String>()
        var totalSize = 0L
        // Packages on the ignore list are skipped, and a missing cache entry counts as 0 bytes,
        // which is never added. With skipTiny set and minSize at 10 MB, a 4 MB cache is left out,
        // while a 25 MB one is added to both the list and the total.
        for (ignored in filteredPkgs) {
            if (!IgnoredAppsManager.isIgnored(ignored.pkgName)) {
                val pkgCache = cacheManager.getPackageOrLoad(ignored.pkgName)
                val cache = pkgCache?.getAdjustedSize(bigFeature, ignoreTiny) ?: 0L
                if (cache > 0 && (!skipTiny || cache >= minSize)) {
                    toCleanPkgNames.add(ignored.pkgName)
                    totalSize += cache
                }
            }
        }
        return Pair(toCleanPkgNames, totalSize)
    }
}
