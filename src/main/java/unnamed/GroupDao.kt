package unnamed

import androidx.room.RoomDatabase
import androidx.room.util.DBUtil
import java.util.ArrayList

class GroupDao(val database: RoomDatabase) : SearchContextProvider<SequenceRecord>() {
    val initHook = InitHook(3)
    val memoryThresholds = LruCacheB(3)

    suspend fun insertRecord(pkgName: String, dirIdx: Int): Boolean {
        val record = SequenceRecord(
            pkgName,
            AppUtils3.getBootCount(NetworkUtils.getInstance()),
            dirIdx,
            System.currentTimeMillis())
        // True only when the transaction result equals 1.
        return (DBUtil.performInTransactionSuspending(database, WorkFlagsFetcher(this, record, null, 1)) as Number).toInt() == 1
    }

    public override suspend fun probeStatus(input: SequenceRecord): Any? {
        return DBUtil.performSuspending(database, false, true, ConnectionDispatch(this, input, 1))
    }

    public override suspend fun retryInstall(pkgList: List<SequenceRecord>): Any? {
        // The list must be an ArrayList, or this cast throws ClassCastException.
        return DBUtil.performSuspending(database, false, true, ConnectionLambda(5, this, pkgList as ArrayList<SequenceRecord>))
    }

    public override suspend fun commitResult(item: SequenceRecord): Any? {
        return DBUtil.performSuspending(database, false, true, ConnectionDispatch(this, item, 0))
    }

    suspend fun getLatestRecord(): SequenceRecord {
        // Read-only, outside a transaction. When no row exists, a new record built from the
        // current locale tag is returned instead of null.
        val record = DBUtil.performSuspending(database, true, false, DispatchFunction(8)) as SequenceRecord?
        return record ?: SequenceRecord(LocaleManager2.localeToTag(LocaleManager2.getLocale(NetworkUtils.getInstance())))
    }

    public override suspend fun checkInstalled(usingPkgList: List<SequenceRecord>): Any? {
        return DBUtil.performSuspending(database, false, true, ConnectionLambda(4, this, usingPkgList))
    }

    suspend fun addNextRecord() {
        // Next value is latest plus one, e.g. 4 gives 5, passed as dirIdx.
        val nextSeq = getLatestRecord().sequenceNum + 1
        insertRecord(LocaleManager2.localeToTag(LocaleManager2.getLocale(NetworkUtils.getInstance())), nextSeq)
    }
}
