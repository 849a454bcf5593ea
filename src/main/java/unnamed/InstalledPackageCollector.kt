package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import android.content.Context
import android.content.pm.PackageManager

/**
 * Returns, in scanner order, the names the scanner lists that are also in the view model's app
 * list and whose cache entry is present for the package manager.
 */
class InstalledPackageCollector(
    @JvmField val fragment: ArchiveAppsFrg,
    @JvmField val context: Context,
    completion: mf
) : iup(2, completion), rt {
    override fun invoke(o: Any?, o1: Any?): Any? =
        (create(o as cb, o1 as mf) as InstalledPackageCollector).invokeSuspend(frd.case_)

    override fun create(o: Any?, completion: mf): mf =
        InstalledPackageCollector(fragment, context, completion)

    lateinit var packageManager: PackageManager
    @JvmField
    var offset: Long = 0L
    lateinit var packageNames: Set<*>
    @JvmField
    var stage: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        val coroutineSuspended = COROUTINE_SUSPENDED
        val manager: PackageManager
        val names: Set<*>
        var value: Any? = result
        when (stage) {
            0, 1 -> {
                val offset: Long
                if (stage == 1) {
                    offset = this.offset
                    vp.ص(value)
                } else {
                    vp.ص(value)
                    val viewModel = fragment.viewModelLazy.value as PackageGroupViewModel
                    // -2L is kept in offset as well, so it survives the suspension.
                    offset = -2L
                    this.offset = -2L
                    stage = 1
                    value = viewModel.loadApps(-2L, this)
                    if (value === coroutineSuspended) {
                        return coroutineSuspended
                    }
                }
                val list = (value as Iterable<*>).map { (it as AppItem).packageName }
                names = list.toSet()
                // An empty app list ends the work early without scanning.
                if (names.isEmpty()) {
                    return cgd.襩
                }
                manager = PackageUtils.packageManager(context)
                val scanner = fragment.packageScanner()
                // Kept in fields because the scan may suspend and locals do not survive it.
                packageNames = names
                packageManager = manager
                this.offset = offset
                stage = 2
                val scanned = scanner.listPackageNames(context, 65535, 4, false, false, this)
                if (scanned === coroutineSuspended) {
                    return coroutineSuspended
                }
                value = scanned
            }
            2 -> {
                manager = packageManager
                names = packageNames
                vp.ص(value)
            }
            else -> {
                // Any other stage means the body was resumed without being started.
                zt.鷩("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }

        val found = ArrayList<Any?>()
        for (item in value as Array<Any?>) {
            val name = item as String
            if (names.contains(name)) {
                val entry = fragment.packageScanner().cache.find(name)
                if (entry != null && entry.isPresent(manager)) {
                    found.add(item)
                }
            }
        }
        return found
    }
}
