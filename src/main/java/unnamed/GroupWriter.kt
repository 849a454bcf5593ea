package unnamed

import java.util.ArrayList

/**
 * The writes of one package-list sync: rows of still installed packages updated, newly installed
 * packages inserted, rows of removed packages deleted (with their group links and size history),
 * then the list state (locale, boot count, change sequence number) recorded.
 */
internal object GroupWriter {
    suspend fun write(
        pkgDao: PkgDao,
        updated: ArrayList<AppPackage>,
        added: ArrayList<AppPackage>,
        removed: ArrayList<AppPackage>,
        miscDao: MiscDao,
        sequenceNumber: Int
    ) {
        (pkgDao as PkgDao_Impl).sumSizesForPids(updated, added, removed)
        miscDao.insertRecord(LocaleManager2.localeToTag(LocaleManager2.getLocale(NetworkUtils.getInstance())), sequenceNumber)
    }
}
