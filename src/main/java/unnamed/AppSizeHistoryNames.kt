package unnamed

/**
 * The names under which the Kotlin code reads and builds a size-history row (AppSizeHistory):
 * prof is the package's pid, uid its version code and packageName its version name.
 */
fun AppSizeHistory(
    findInAllUsers: Long = 0L,
    time: Long, type: Int, prof: Long, uid: Long, packageName: String?,
    codeSize: Long, dataSize: Long, cacheSize: Long,
    extraCodeSize: Long, extraDataSize: Long, extraCacheSize: Long,
): AppSizeHistory = AppSizeHistory(time, type, prof, uid, packageName, codeSize, dataSize, cacheSize,
    extraCodeSize, extraDataSize, extraCacheSize, findInAllUsers)

val AppSizeHistory.time: Long get() = updateTime
val AppSizeHistory.prof: Long get() = pid
val AppSizeHistory.uid: Long get() = verCode
val AppSizeHistory.packageName: String? get() = verName
val AppSizeHistory.codeSize: Long get() = code
val AppSizeHistory.dataSize: Long get() = data
val AppSizeHistory.cacheSize: Long get() = cache
val AppSizeHistory.extraCodeSize: Long get() = extCode
val AppSizeHistory.extraDataSize: Long get() = extData
val AppSizeHistory.extraCacheSize: Long get() = extCache
val AppSizeHistory.findInAllUsers: Long get() = id
