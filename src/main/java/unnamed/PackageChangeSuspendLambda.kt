package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import android.content.Context
import android.content.Intent
import android.os.Build

import com.lorsaza.gphone.app2sd.acs.BgBatchTaskerWnd
import com.lorsaza.gphone.app2sd.group.MyAppsDb

/**
 * One class carries three suspend bodies, and resumeMode, fixed by the constructor, selects which.
 * source, target, extra, action and flag hold different values per mode. stage is the point to
 * resume at.
 */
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

    constructor(action: String, replacing: Boolean, notifier: MoveNotifier, context: Context, packageName: String, completion: mf) : super(2, completion) {
        this.resumeMode = 2
        this.action = action
        this.flag = replacing
        this.source = notifier
        this.target = context
        this.extra = packageName
    }

    constructor(wnd: BgBatchTaskerWnd, intent: Intent, force: Boolean, pkgName: String, completion: mf) : super(2, completion) {
        this.resumeMode = 1
        this.source = wnd
        this.target = intent
        this.flag = force
        this.extra = pkgName
    }

    constructor(viewModel: PackageGroupViewModel, constants: BaseApplication2, completion: mf) : super(2, completion) {
        this.resumeMode = 0
        this.target = viewModel
        this.extra = constants
    }

    /**
     * Rebuilds with the same mode and captured values, so each run starts at stage 0.
     */
    override fun create(value: Any?, completion: mf): mf {
        return when (resumeMode) {
            0 -> PackageChangeSuspendLambda(target as PackageGroupViewModel, extra as BaseApplication2, completion)
            1 -> PackageChangeSuspendLambda(source as BgBatchTaskerWnd, target as Intent, flag, extra as String, completion)
            else -> PackageChangeSuspendLambda(action as String, flag, source as MoveNotifier, target as Context, extra as String, completion)
        }
    }

    override fun invoke(o: Any?, o1: Any?): Any? =
        (create(o as cb, o1 as mf) as PackageChangeSuspendLambda).invokeSuspend(frd.case_)

    override fun invokeSuspend(result: Any?): Any? {
        val coroutineSuspended = COROUTINE_SUSPENDED
        when (resumeMode) {
            0 -> {
                val viewModel = target as PackageGroupViewModel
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
                            vp.ص(result)
                            dbValue = result
                        } else {
                            val checked: Any?
                            if (stage == 1) {
                                vp.ص(result)
                                checked = result
                            } else {
                                vp.ص(result)
                                val scope = hyt.襩
                                val deferred = da.讂(2, mu.驂, scope, geu(scope, null))
                                // stage is set before each suspending call so a resume continues
                                // in the matching branch. Values needed afterwards are stored in
                                // fields because locals are lost across suspension.
                                stage = 1
                                checked = deferred.髕(this)
                                if (checked === coroutineSuspended) {
                                    return coroutineSuspended
                                }
                            }
                            enabled = checked as Boolean
                            // A false check ends the load with false before the database is
                            // opened.
                            if (!enabled) {
                                return false
                            }
                            flag = enabled
                            stage = 2
                            dbValue = da.驖(mu.髍, grs(2, null, 0), this)
                            if (dbValue === coroutineSuspended) {
                                return coroutineSuspended
                            }
                        }
                        db = dbValue as MyAppsDb
                        val dao = db.appDao()
                        action = db
                        source = apps
                        flag = enabled
                        stage = 3
                        loaded = dao.getAll(this)
                        if (loaded === coroutineSuspended) {
                            return coroutineSuspended
                        }
                        appList = apps
                    }
                    // Resuming after getAll restores db and the list from fields.
                    3 -> {
                        appList = source as ArrayList<AppItem>
                        db = action as MyAppsDb
                        vp.ص(result)
                        loaded = result
                    }
                    else -> {
                        // Any other stage means the body was resumed without being started.
                        zt.鷩("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // apps is viewModel.allApps itself, so the sorted result replaces its contents in
                // place.
                val sorted = eso.讂(ArrayList(loaded as Collection<*>))
                appList.clear()
                appList.addAll(sorted)
                val groups = viewModel.groups
                val savedGroups = db.groupDao().listAll()
                groups.clear()
                groups.addAll(savedGroups as Collection<*>)
                val filteredApps = viewModel.filteredApps
                val constants = extra as BaseApplication2
                // filteredApps is only rebuilt on API 26 and higher; below that it is left as is.
                // An empty package set leaves it empty.
                if (Build.VERSION.SDK_INT >= 26) {
                    filteredApps.clear()
                    val packages = PackageSetProvider.packagesOf(constants)
                    if (packages.isNotEmpty()) {
                        for (app in apps) {
                            if (packages.contains(app.packageName)) {
                                filteredApps.add(app)
                            }
                        }
                    }
                }
                val labels = bxj.轝(db.labelDao())
                viewModel.labels.鷩(labels)
                return true
            }

            1 -> {
                val wnd: BgBatchTaskerWnd
                when (stage) {
                    0 -> {
                        vp.ص(result)
                        wnd = source as BgBatchTaskerWnd
                        val delayRequested = (target as Intent).getBooleanExtra("d", false)
                        // The delay is 10 ms when the intent extra "d" is true and flag is false,
                        // and 1000 ms otherwise.
                        val l = if (!flag && delayRequested) 10L else 1000L
                        action = wnd
                        stage = 1
                        if (eso.鷾(l, this) === coroutineSuspended) {
                            return coroutineSuspended
                        }
                    }
                    1 -> {
                        wnd = action as BgBatchTaskerWnd
                        vp.ص(result)
                    }
                    else -> {
                        zt.鷩("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }

                val packageName = extra as String
                val z2 = AppListHelper.openAppInfo(wnd, null, packageName, -1, true, false, true, 8, null)
                return AppCrashHandler.log(wnd, "acs: open App Info window for $packageName, success=$z2")
            }

            else -> {
                // When flag is set, added and removed broadcasts are skipped, while a replaced
                // broadcast is always reported. The three actions pass codes 1, 2 and 3. Any other
                // action does nothing and returns frd.case_.
                val z3 = flag
                val packageName = extra as String
                val context = target as Context
                val notifier = source as MoveNotifier
                when (stage) {
                    0 -> {
                        vp.ص(result)
                        when (action as String) {
                            "android.intent.action.PACKAGE_ADDED" -> if (!z3) {
                                notifier.onPackageChanged(context, 1, packageName)
                                stage = 1
                                if (da.驖(mu.髍, apk(2, null, 5), this) === coroutineSuspended) {
                                    return coroutineSuspended
                                }
                            }

                            "android.intent.action.PACKAGE_REMOVED" -> if (!z3) {
                                notifier.onPackageChanged(context, 2, packageName)
                                stage = 3
                                if (da.驖(mu.髍, apk(2, null, 5), this) === coroutineSuspended) {
                                    return coroutineSuspended
                                }
                            }

                            "android.intent.action.PACKAGE_REPLACED" -> {
                                notifier.onPackageChanged(context, 3, packageName)
                                stage = 2
                                if (da.驖(mu.髍, apk(2, null, 5), this) === coroutineSuspended) {
                                    return coroutineSuspended
                                }
                            }
                        }
                    }

                    // The three stages differ only by which broadcast suspended; all finish the
                    // same way.
                    1, 2, 3 -> vp.ص(result)
                    else -> {
                        zt.鷩("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return frd.case_
            }
        }
    }

}
