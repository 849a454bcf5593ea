/*
 * Runs one of three coroutine bodies, chosen by the constructor that built the object and kept in
 * resumeMode. Mode 0 waits for the app database to be ready, then loads and sorts its packages
 * into a PackageListModel and refreshes its groups, filtered apps and labels. Mode 1 waits
 * briefly, then opens the App Info window for a package and logs the outcome. Mode 2 reports a
 * package broadcast to a MoveNotifier and then runs AppGroupExporter(2, null, 5) on the IO
 * context. The fields source, target, flag, extra and action hold each mode's inputs and, in modes
 * 0 and 1, values saved across suspension; stage marks the suspend call a resumed body continues
 * after.
 */
package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import android.content.Context
import android.content.Intent
import android.os.Build

import com.lorsaza.gphone.app2sd.acs.BgBatchTaskerWnd
import com.lorsaza.gphone.app2sd.group.MyAppsDb
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.delay

// The release build's names of the Kotlin and kotlinx pieces that the bodies use.
private typealias iup = AbstractLambda
private typealias rt = Function2<Any?, Any?, Any?>
private typealias mf = Continuation<Any?>
private typealias cb = CoroutineScope
private typealias AppItem = AppPackage

// Starts a suspend call with this block as its continuation: the call's result, or the suspended
// marker, after which the block is resumed with the result.
@Suppress("UNCHECKED_CAST")
private fun <T> PackageChangeSuspendLambda.runSuspend(call: suspend () -> T): Any? =
    call.startCoroutineUninterceptedOrReturn(this as Continuation<T>)

class PackageChangeSuspendLambda : iup, rt {
    @JvmField
    var stage: Int = 0
    @JvmField
    val resumeMode: Int
    @JvmField
    var source: Any? = null
    @JvmField
    val target: Any?
    @JvmField
    var flag: Boolean = false
    @JvmField
    val extra: Any?
    @JvmField
    var action: Any? = null

    constructor(action: String, replacing: Boolean, notifier: MoveNotifier, context: Context, packageName: String, completion: mf?) : super(2, completion) {
        this.resumeMode = 2
        this.action = action
        this.flag = replacing
        this.source = notifier
        this.target = context
        this.extra = packageName
    }

    constructor(wnd: BgBatchTaskerWnd, intent: Intent, force: Boolean, pkgName: String, completion: mf?) : super(2, completion) {
        this.resumeMode = 1
        this.source = wnd
        this.target = intent
        this.flag = force
        this.extra = pkgName
    }

    constructor(viewModel: PackageListModel, constants: BaseApplication2, completion: mf?) : super(2, completion) {
        this.resumeMode = 0
        this.target = viewModel
        this.extra = constants
    }

    // Rebuilds an instance of the same mode with the same inputs for the given completion, so each
    // invoke starts again at stage 0.
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        val completion = completion as mf
        return when (resumeMode) {
            0 -> PackageChangeSuspendLambda(target as PackageListModel, extra as BaseApplication2, completion)
            1 -> PackageChangeSuspendLambda(source as BgBatchTaskerWnd, target as Intent, flag, extra as String, completion)
            else -> PackageChangeSuspendLambda(action as String, flag, source as MoveNotifier, target as Context, extra as String, completion)
        }
    }

    override fun invoke(o: Any?, o1: Any?): Any? =
        (create(o as cb, o1 as mf) as PackageChangeSuspendLambda).invokeSuspend(UnitValue.INSTANCE)

    override fun invokeSuspend(result: Result<Any?>): Any? = invokeSuspend(result.getOrThrow())

    @JvmName("invokeBody")
    fun invokeSuspend(result: Any?): Any? {
        val coroutineSuspended = COROUTINE_SUSPENDED
        when (resumeMode) {
            // Stage 0 starts the ready check, 1 resumes with its answer, 2 resumes with the
            // database and 3 with the loaded packages; each earlier stage falls through into the
            // later steps.
            0 -> {
                val viewModel = target as PackageListModel
                val apps = viewModel.allApps
                val db: MyAppsDb
                val appList: ArrayList<AppItem>
                val loaded: Any?
                when (stage) {
                    0, 1, 2 -> {
                        val enabled: Boolean
                        val dbValue: Any?
                        if (stage == 2) {
                            enabled = flag
                            ResultUtils.unwrapFailure(result)
                            dbValue = result
                        } else {
                            val checked: Any?
                            if (stage == 1) {
                                ResultUtils.unwrapFailure(result)
                                checked = result
                            } else {
                                ResultUtils.unwrapFailure(result)
                                val scope = AppScope.INSTANCE
                                // Reads MyAppsDb.initialized on the main context; a false answer
                                // ends the body with false before the database is opened.
                                val deferred: Deferred<Boolean> = scope.async(AppDispatchers.mainContext) { MyAppsDb.initialized }
                                stage = 1
                                checked = runSuspend { deferred.await() }
                                if (checked === coroutineSuspended) {
                                    return coroutineSuspended
                                }
                            }
                            enabled = checked as Boolean
                            if (!enabled) {
                                return false
                            }
                            // flag keeps the ready answer so that the stage 2 resume can restore
                            // it.
                            flag = enabled
                            stage = 2
                            // Obtains the database on the IO context; if this suspends, the
                            // database arrives as result in stage 2.
                            dbValue = CoroutineLauncher.withContext(AppDispatchers.ioContext, MultiStepSuspendLambda(2, null, 0), this)
                            if (dbValue === coroutineSuspended) {
                                return coroutineSuspended
                            }
                        }
                        db = dbValue as MyAppsDb
                        val dao = db.getPkgDao()
                        // The database and app list go into action and source before stage 3, so
                        // that a resumed call can read them back.
                        action = db
                        source = apps
                        flag = enabled
                        stage = 3
                        // If getAll hands back the suspended marker, the body returns it and
                        // resumes in stage 3 with the packages as result.
                        loaded = dao.getAll()
                        if (loaded === coroutineSuspended) {
                            return coroutineSuspended
                        }
                        appList = apps
                    }
                    3 -> {
                        appList = source as ArrayList<AppItem>
                        db = action as MyAppsDb
                        ResultUtils.unwrapFailure(result)
                        loaded = result
                    }
                    else -> {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // The loaded packages replace the contents of allApps in SortComparator(4) order;
                // the list object itself is kept, because apps and appList both refer to
                // viewModel.allApps.
                val sorted = (loaded as Collection<AppItem>).sortedWith(SortComparator(4) as Comparator<AppItem>)
                appList.clear()
                appList.addAll(sorted)
                val groups = viewModel.groups
                val savedGroups = db.getGroupDao().getAllGroups()
                // groups is cleared and refilled from the group table, so entries gone from the
                // database also leave the model.
                groups.clear()
                groups.addAll(savedGroups as Collection<*>)
                val filteredApps = viewModel.filteredApps
                val constants = extra as BaseApplication2
                // On API 26 and above, filteredApps is rebuilt from the sorted apps whose package
                // name is in the set from PackageSetProvider; below 26 it is left as it was.
                if (Build.VERSION.SDK_INT >= 26) {
                    filteredApps.clear()
                    val packages = PackageSetProvider.packagesOf(constants)
                    if (packages.isNotEmpty()) {
                        for (app in apps) {
                            if (packages.contains(app.pkgName)) {
                                filteredApps.add(app)
                            }
                        }
                    }
                }
                val labels = db.getPkgGroupDao().getAllGroups()
                viewModel.labels.postValue(labels)
                return true
            }

            1 -> {
                val wnd: BgBatchTaskerWnd
                when (stage) {
                    0 -> {
                        ResultUtils.unwrapFailure(result)
                        wnd = source as BgBatchTaskerWnd
                        val delayRequested = (target as Intent).getBooleanExtra("d", false)
                        // The delay is 10 ms only when the intent's "d" extra is true and flag is
                        // false; otherwise it is 1000 ms.
                        val l = if (!flag && delayRequested) 10L else 1000L
                        // The window is copied into action so that the stage 1 resume reads it
                        // from there.
                        action = wnd
                        stage = 1
                        if (runSuspend { delay(l) } === coroutineSuspended) {
                            return coroutineSuspended
                        }
                    }
                    1 -> {
                        wnd = action as BgBatchTaskerWnd
                        ResultUtils.unwrapFailure(result)
                    }
                    else -> {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }

                val packageName = extra as String
                // The success flag is only written into the log line, and the log call's return
                // value becomes the body's result.
                val z2 = AppListHelper.openAppInfoWithTip(wnd, null, packageName, -1, true, false, true, 8, null)
                return AppCrashHandler.log(wnd, "acs: open App Info window for $packageName, success=$z2")
            }

            else -> {
                // When flag is set, added and removed broadcasts are skipped, while a replaced
                // broadcast is always reported. The three actions pass codes 1, 2 and 3. Any other
                // action does nothing and returns Unit.
                val z3 = flag
                val packageName = extra as String
                val context = target as Context
                val notifier = source as MoveNotifier
                // Stages 1, 2 and 3 only mark which broadcast branch suspended; each resume just
                // unwraps the result and returns Unit.
                when (stage) {
                    0 -> {
                        ResultUtils.unwrapFailure(result)
                        when (action as String) {
                            "android.intent.action.PACKAGE_ADDED" -> if (!z3) {
                                notifier.onPackageChanged(context, 1, packageName)
                                stage = 1
                                // The notifier is called before the IO step starts, so the report
                                // goes out even when that step suspends.
                                if (CoroutineLauncher.withContext(AppDispatchers.ioContext, AppGroupExporter(2, null, 5), this) === coroutineSuspended) {
                                    return coroutineSuspended
                                }
                            }

                            "android.intent.action.PACKAGE_REMOVED" -> if (!z3) {
                                notifier.onPackageChanged(context, 2, packageName)
                                stage = 3
                                if (CoroutineLauncher.withContext(AppDispatchers.ioContext, AppGroupExporter(2, null, 5), this) === coroutineSuspended) {
                                    return coroutineSuspended
                                }
                            }

                            "android.intent.action.PACKAGE_REPLACED" -> {
                                notifier.onPackageChanged(context, 3, packageName)
                                stage = 2
                                if (CoroutineLauncher.withContext(AppDispatchers.ioContext, AppGroupExporter(2, null, 5), this) === coroutineSuspended) {
                                    return coroutineSuspended
                                }
                            }
                        }
                    }

                    1, 2, 3 -> ResultUtils.unwrapFailure(result)
                    else -> {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return UnitValue.INSTANCE
            }
        }
    }

}
