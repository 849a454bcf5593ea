package unnamed

/**
 * The DAO of the single row of package-list state (table _pkgs_misc: locale, boot count and
 * sequence number of the last change).
 */
abstract class MiscDao : AppUtils() {
    abstract suspend fun insertRecord(pkgName: String, dirIdx: Int): Boolean

    abstract suspend fun getLatestRecord(): AppPkgsMisc

    abstract suspend fun addNextRecord()
}
