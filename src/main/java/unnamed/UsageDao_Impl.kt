/*
 * A Room-backed DAO: each method hands a small database job to performSuspending or
 * performInTransactionSuspending, which run it on a database connection, and maps what comes back.
 * addNextRecord chains getLatestRecord and insertRecord to add a row numbered one past the latest.
 */
package unnamed

import androidx.room.RoomDatabase
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import java.util.ArrayList

class UsageDao_Impl(private val database: RoomDatabase) : MiscDao() {
    @JvmField val insertAdapter = AppDatabaseInserter(3)
    @JvmField val deleteAdapter = EntityUpdateAdapter(3)

    override suspend fun insertRecord(pkgName: String, dirIdx: Int): Boolean {
        // The record is stamped with the boot count, the current time, and the pkgName and dirIdx
        // it was given.
        val record = AppPkgsMisc(
            pkgName,
            AppUtils3.getBootCount(NetworkUtils.getInstance()),
            dirIdx,
            System.currentTimeMillis(), 1)
        // The transaction's result is read as a Number; only exactly 1 counts as success.
        return (performInTransactionSuspending(database) { AppUtils.pollUntilReady(this, record) } as Number).toInt() == 1
    }

    public override suspend fun checkInstalledSingle(input: Any?): Any? {
        // Room's flags here are read-only false and in-transaction true: a writing call inside a
        // transaction.
        return performSuspending(database, false, true, ConnectionDispatch(this, input as AppPkgsMisc, 1))
    }

    public override suspend fun retryInstall(pkgList: List<*>): Any? {
        return performSuspending(database, false, true, AppConnectionLambda(5, this, pkgList as ArrayList<AppPkgsMisc>))
    }

    public override suspend fun retryInstallSingle(item: Any?): Any? {
        return performSuspending(database, false, true, ConnectionDispatch(this, item as AppPkgsMisc, 0))
    }

    override suspend fun getLatestRecord(): AppPkgsMisc {
        // Read-only and without a transaction. With no row yet, a default record for the current
        // locale is returned instead of null, so addNextRecord always has a number to add one to.
        val record = performSuspending(database, true, false, DispatchFunction(8)) as AppPkgsMisc?
        return record ?: AppPkgsMisc(LocaleManager2.localeToTag(LocaleManager2.getLocale(NetworkUtils.getInstance())), 0, 0, 0L, 1)
    }

    public override suspend fun checkInstalled(usingPkgList: List<*>): Any? {
        return performSuspending(database, false, true, AppConnectionLambda(4, this, usingPkgList))
    }

    override suspend fun addNextRecord() {
        // Example: a latest sequenceNum of 4 inserts a new record numbered 5, named by the current
        // locale tag.
        val nextSeq = getLatestRecord().sequenceNum + 1
        insertRecord(LocaleManager2.localeToTag(LocaleManager2.getLocale(NetworkUtils.getInstance())), nextSeq)
    }
}
