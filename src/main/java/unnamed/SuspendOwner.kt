/*
 * Keeps a per-profile history of app storage sizes in a Room database, keyed to hour boundaries.
 * collectStats, also reached from isRefreshNeeded when the table is empty, holds a shared mutex
 * while it loads package stats, matches them by name to the database's package rows, and passes
 * each one to refreshHourStats. That method may call saveHourStats, which appends a row only when
 * the stored snapshot differs, and then always calls updateHourStats, which merges the sizes into
 * the row for the coming hour or creates one. Reads pass true,false to performSuspending and
 * writes pass false,true, through checkInstalledSingle, retryInstallSingle, retryInstall and
 * checkInstalled.
 */
package unnamed

import android.content.Context
import android.content.pm.PackageStats
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import com.lorsaza.gphone.app2sd.group.MyAppsDb
import java.util.Calendar

// Stores and queries the hourly size history of installed apps
class SuspendOwner(
   val database: RoomDatabase
): AppUtils() {
   /**
    * Serves as the lock that serialises collectStats runs. collectStats casts it to Mutex, so
    * createDefault must return a Mutex or that cast throws.
    */
   val statsSink = AppUtils2.createDefault()
   @JvmField val insertAdapter: AppDatabaseInserter = AppDatabaseInserter(4)
   @JvmField val deleteAdapter: EntityUpdateAdapter =
      EntityUpdateAdapter(4)
   /**
    * Appends a snapshot only when it adds information. A row that matches the latest stored data
    * for the coming hour is skipped.
    */
   suspend fun saveHourStats(
      type: Int, timeNow: Long, prof: Long, uid: Long, pkg: String,
      codeSize: Long, dataSize: Long, cacheSize: Long, extCodeSize: Long, extDataSize: Long,
      extCacheSize: Long
   ) {
      // start of the hour following timeNow
      val cal = Calendar.getInstance()
      cal.timeInMillis = timeNow
      cal.add(Calendar.HOUR_OF_DAY, 1)
      cal.set(Calendar.MINUTE, 0)
      cal.set(Calendar.SECOND, 0)
      cal.set(Calendar.MILLISECOND, 0)
      // Example: a timeNow of 10:25:40.123 becomes 11:00:00.000. At 23:30 the hour add carries
      // into the next day, giving midnight.
      val timeHourStart = cal.timeInMillis
      // When that hour has no rows, the type-0 rows come back instead, so the comparison may be
      // against an older snapshot.
      val hours = loadHourStats(hourStart = timeHourStart, prof = prof)
      // A row is inserted unless the first returned row matches uid, package and all six sizes
      // exactly. An empty result always means insert.
      var needInsert = !(
         hours.isNotEmpty()
         && (hours[0].uid == uid && hours[0].packageName == pkg
         && hours[0].codeSize == codeSize
         && hours[0].dataSize == dataSize
         && hours[0].cacheSize == cacheSize
         && hours[0].extraCodeSize == extCodeSize
         && hours[0].extraDataSize == extDataSize
         && hours[0].extraCacheSize == extCacheSize
         ))
      // For type 32 a matching hour is not enough. The type-32 rows for this profile must also
      // exist and start with the same uid and package, or a row is inserted anyway.
      if (!needInsert && type == 32) {
         val firstDay =
            performSuspending(database,true,false, AppSizeHistoryQuery(type, prof)) as List<AppSizeHistory>
         needInsert = firstDay.isEmpty()
         if (!needInsert) {
            val hpm = firstDay[0]
            if (hpm.uid != uid || hpm.packageName != pkg) {
               needInsert = true
            }
         }
      }
      if (needInsert) {
         // The stored time is the exact timeNow, not the rounded hour start used for the lookup.
         val hpm = AppSizeHistory(
            time = timeNow, type = type, prof = prof,
            uid = uid, packageName = pkg,
            codeSize = codeSize, dataSize = dataSize, cacheSize = cacheSize,
            extraCodeSize = extCodeSize, extraDataSize = extDataSize,
            extraCacheSize = extCacheSize
         )
         checkInstalledSingle(hpm)
      }
   }

   /**
    * Merges sizes into the row for the coming hour. If that hour has no row, creates one.
    */
   suspend fun updateHourStats(
      timeNow: Long, prof: Long, uid: Long, pkg: String,
      codeSize: Long, dataSize: Long, cacheSize: Long, extCodeSize: Long, extDataSize: Long,
      extCacheSize: Long
   ) {
      // start of the hour following timeNow
      val cal = Calendar.getInstance()
      cal.timeInMillis = timeNow
      cal.add(Calendar.HOUR_OF_DAY, 1)
      cal.set(Calendar.MINUTE, 0)
      cal.set(Calendar.SECOND, 0)
      cal.set(Calendar.MILLISECOND, 0)
      val timeHourStart = cal.timeInMillis
      val hours = performSuspending(database,true,false,TimeRangeQuery(
         hourStart = timeHourStart,
         prof = prof
      )) as List<AppSizeHistory>
      if (hours.isNotEmpty()) {
         val hpm = hours[0]
         // -1 means keep the stored value. Example: a codeSize of -1 with 500 stored keeps 500,
         // while 0 overwrites it with 0.
         val cs = if (codeSize == -1L) hpm.codeSize else codeSize
         val ds = if (dataSize == -1L) hpm.dataSize else dataSize
         val cs2 = if (cacheSize == -1L) hpm.cacheSize else cacheSize
         val eCs = if (extCodeSize == -1L) hpm.extraCodeSize else extCodeSize
         val eDs = if (extDataSize == -1L) hpm.extraDataSize else extDataSize
         val eCs2 = if (extCacheSize == -1L) hpm.extraCacheSize else extCacheSize
         // time, type, prof and findInAllUsers stay as stored. Only uid, package and the sizes
         // take the caller's values.
         val hpm2 = AppSizeHistory(
            time = hpm.time,
            type = hpm.type,
            prof = hpm.prof,
            uid = uid,
            packageName = pkg,
            codeSize = cs,
            dataSize = ds,
            cacheSize = cs2,
            extraCodeSize = eCs,
            extraDataSize = eDs,
            extraCacheSize = eCs2,
            findInAllUsers = hpm.findInAllUsers
         )
         retryInstallSingle(hpm2)
      } else {
         // With nothing to merge, a type-0 row is stamped at the hour start, and any -1 sizes are
         // stored as they are.
         val hpm = AppSizeHistory(
            time = timeHourStart,
            type = 0,
            prof = prof,
            uid = uid,
            packageName = pkg,
            codeSize = codeSize,
            dataSize = dataSize,
            cacheSize = cacheSize,
            extraCodeSize = extCodeSize,
            extraDataSize = extDataSize,
            extraCacheSize = extCacheSize
         )
         checkInstalledSingle(hpm)
      }
   }

   /**
    * Insert path. It uses the same action class as retryInstallSingle, differing only in the
    * trailing 0 versus 1.
    */
   override suspend fun checkInstalledSingle(o: Any?) = performSuspending(database,false,true,ConnectionAction2(this, o as AppSizeHistory, 0))

   override suspend fun retryInstall(list: List<*>) = performSuspending(database,false,true,AppConnectionLambda(6,this, list as ArrayList<AppSizeHistory>))

   /**
    * The database is obtained on the IO context. A database that is not at version 3 never
    * triggers a refresh.
    */
   suspend fun isRefreshNeeded(ctx: Context): Boolean {
      val db = withContext(
         AppDispatchers.ioContext,
         MultiStepSuspendLambda(2, null, 0) as suspend CoroutineScope.() -> Any?
      ) as MyAppsDb
      if (!db.isVersion3()) {
         return false
      }
      // An empty history is seeded with a type-32 collection and returns true. A populated table
      // returns false without collecting.
      if (isTableEmpty()) {
         collectStats(ctx, 32)
         return true
      }
      return false
   }

   suspend fun isTableEmpty(): Boolean {
      val cnt = performSuspending(database,true,false,DispatchFunction(10)) as Int
      return cnt == 0
   }

   override suspend fun retryInstallSingle(o: Any?) = performSuspending(database,false,true,ConnectionAction2(this, o as AppSizeHistory, 1))

   /**
    * Returns the rows for the given hour start, or the profile's type-0 rows when that hour has
    * none.
    */
   suspend fun loadHourStats(hourStart: Long, prof: Long): List<AppSizeHistory> {
      val hours = performSuspending(database,true,false,TimeRangeQuery(
         hourStart = hourStart,
         prof = prof
      )) as List<AppSizeHistory>
      if (hours.isEmpty()) {
         val firstDay =
            performSuspending(database,true,false, AppSizeHistoryQuery(0, prof)) as List<AppSizeHistory>
         return firstDay
      }
      return hours
   }

   /**
    * Type 0 skips the conditional append. The merge into the hour row runs for every type.
    */
   suspend fun refreshHourStats(
      type: Int, timeNow: Long, prof: Long, uid: Long, pkg: String,
      codeSize: Long, dataSize: Long, cacheSize: Long, extCodeSize: Long, extDataSize: Long, extCacheSize: Long
   ) {
      if (type != 0) {
         saveHourStats(type, timeNow, prof, uid, pkg, codeSize, dataSize, cacheSize, extCodeSize, extDataSize, extCacheSize)
      }
      updateHourStats(timeNow, prof, uid, pkg, codeSize, dataSize, cacheSize, extCodeSize, extDataSize, extCacheSize)
   }

   suspend fun awaitDbReady(db: MyAppsDb) {
      if (!db.isVersion3()) {
         // The retry helper runs only while the database is not at version 3. A database already
         // at version 3 returns at once.
         MiscHelpers.runWithRetryDefaults(200L, 0L, DispatchingSupplier(2, db))
      }
   }

   suspend fun waitForUsageAccess(ctx: Context, l: Long): Boolean {
      // The permission is checked before and after waiting, so the result reflects the state when
      // the wait ends, not a timeout flag.
      if (AndroidUtils.hasUsageStatsPermission(ctx)) {
         return true
      }
      MiscHelpers.runWithRetryDefaults(timeoutMillis = l, condition = AppInitProvider(ctx, 0))
      return AndroidUtils.hasUsageStatsPermission(ctx)
   }

   override suspend fun checkInstalled(list: List<*>): Any? {
      return performSuspending(database,false,true,AppConnectionLambda(
      7,
      this, list))
   }

   /**
    * Records sizes for packages under the shared mutex. At most one run proceeds at a time, and a
    * second caller suspends until the first finishes.
    */
   suspend fun collectStats(ctx: Context, type: Int, timeNowParam: Long = Long.MIN_VALUE, pkgSet: Set<String>? = null) {
      val appCtx = ctx.applicationContext
      (statsSink as Mutex).lock()
      // Every exit passes through finally and releases the mutex. That includes the early return
      // when sync is refused and any thrown error.
      try {
         AppSizeCalc.startCalc(appCtx, false, true)
         // dbSyncCoroutine runs on the main immediate dispatcher, and its Boolean result gates the
         // whole run.
         val ucPermitted = DispatchersHolder.INSTANCE.async(AppDispatchers.mainImmediateContext) {
            dbSyncCoroutine(DispatchersHolder.INSTANCE)
         }.await()
         if (!ucPermitted) {
            return
         }
         val db = withContext(
            AppDispatchers.ioContext,
            MultiStepSuspendLambda(2, null, 0) as suspend CoroutineScope.() -> Any?
         ) as MyAppsDb
         // Long.MIN_VALUE means no time was given. Every row from one run shares this single
         // timestamp, so all of them round to the same hour.
         val timeNow = if (timeNowParam == Long.MIN_VALUE) System.currentTimeMillis() else timeNowParam
         val pss = AppSizeCalc.loadAllPackageStats(appCtx) as List<PackageStats>
         val caps = MapCapacity.mapCapacity(CollectionUtils.collectionSizeOrDefault(pss, 10))
         // The map capacity has a floor of 16, however few stats were loaded.
         val initCap = if (caps < 16) 16 else caps
         val pmNameMap = LinkedHashMap<String, PackageStats>(initCap)
         // If two stats share a package name, the later one replaces the earlier.
         pss.forEach { pmNameMap[it.packageName] = it }
         val allProf = db.getPkgDao().clearAll() as List<AppPackage>
         for (prof in allProf) {
            val pkg = prof.pkgName
            // A null pkgSet processes every package. An empty set processes none.
            if (pkgSet != null && pkg !in pkgSet) {
               continue
            }
            val pm = pmNameMap[pkg]
            val cs: Long
            val cs2: Long
            val ds: Long
            val ds2: Long
            val calcSize: Long
            val sdSize: Long
            // A package with no stats gets -1 for every size, which updateHourStats treats as keep
            // the stored value.
            if (pm == null) {
               cs = -1L; cs2 = -1L; ds = -1L; ds2 = -1L; calcSize = -1L; sdSize = -1L
            } else {
               cs = pm.codeSize
               cs2 = pm.cacheSize
               ds = pm.dataSize
               ds2 = pm.externalCodeSize
               calcSize = pm.externalDataSize
               sdSize = pm.externalCacheSize
            }
            refreshHourStats(
               type = type,
               timeNow = timeNow,
               prof = prof.id,
               uid = prof.versionCode,
               pkg = prof.versionName,
               codeSize = cs,
               dataSize = ds,
               cacheSize = cs2,
               extCodeSize = ds2,
               extDataSize = calcSize,
               extCacheSize = sdSize
            )
         }
      } finally {
         (statsSink as Mutex).unlock()
      }
   }

   /**
    * The periodic clean-up (cleanup's variant 2): records type 3 sizes for every package, then
    * removes the rows from before the last 30 days.
    */
   suspend fun oldDataCleanUp(ctx: Context, now: Long) {
      // coroutineScope returns only after cleanup and any coroutines started in this scope
      // complete.
      coroutineScope { cleanup(2, this@SuspendOwner, ctx, now) }
   }

   /**
    * cleanup's variant 0: records type 2 sizes for every package, taken after the app data was
    * refreshed.
    */
   suspend fun addFullDataWhenRefresh(ctx: Context) {
      // Uses the current time, while oldDataCleanUp takes now from its caller.
      coroutineScope { cleanup(0, this@SuspendOwner, ctx, System.currentTimeMillis()) }
   }
}
