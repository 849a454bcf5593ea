package unnamed

/**
 * The DAO of the installed packages (table _pkg).
 */
abstract class PkgDao : AppUtils() {
    /**
     * The packages that are installed.
     */
    abstract suspend fun clearAll(): Any?

    /**
     * Every package row.
     */
    abstract fun getAll(): Any?
}
