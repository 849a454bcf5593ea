/*
 * A service that handles a batch of apps one at a time. onStartCommand launches runBatchTasks on a
 * supervisor scope, unless the "_f_" preference is set, in which case the service stops itself.
 * For each app, handleApp shows progress, sets AutoAccessSrvc to the package with command 2 and
 * opens the app info screen through BgBatchTaskerWnd. It then suspends on pendingTask until an
 * error text and a reboot flag arrive, and saves the record in preferences. hideToastAndCloseWnd
 * resets AutoAccessSrvc and sends BgBatchTaskerWnd its close action.
 */
package com.lorsaza.gphone.app2sd.acs

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import unnamed.ActionReceiver
import unnamed.AppCrashHandler
import unnamed.AppDispatchers
import unnamed.AppUtils3
import unnamed.Base64Codec
import unnamed.BaseService
import unnamed.CacheEntryRecord
import unnamed.DefaultValueSupplier
import unnamed.PackageUtils
import unnamed.PipToastCoroutine
import unnamed.PreferenceEditor
import unnamed.StopServiceTask
import unnamed.TaskQueue2
import unnamed.runBatchTasks

class BgBatchTaskerSrvc : BaseService() {
    /**
     * Registered in onCreate for the ActionFinished2 action and unregistered in onDestroy.
     */
    private val finishReceiver = ActionReceiver(3, this)
    /**
     * Created on the first start command that runs a batch and cancelled in onDestroy; because of
     * SupervisorJob, one failed child does not cancel the others.
     */
    @JvmField var scope: CoroutineScope? = null
    /**
     * Holds the continuation of the handleApp call that is waiting; each call overwrites it, so
     * only one app can be awaited at a time.
     */
    @JvmField var pendingTask: Continuation<Pair<String, Boolean>>? = null

    fun sendAppBroadcast(action: String, pkgName: String?) {
        val intent = Intent(action)
        // Limiting the intent to this app's own package keeps the broadcast within the app.
        intent.setPackage(packageName)
        if (null != pkgName) {
            intent.putExtra("pkg", pkgName)
        }
        Base64Codec.send(this, intent)
    }

    override fun onCreate() {
        super.onCreate()
        AppCrashHandler.isFeatureEnabled(this, "acs: BBTS created")
        redeliverIntent = true
        val filter = IntentFilter("com.lorsaza.gphone.app2sd.AutoAccessSrvc.ActionFinished2")
        Base64Codec.register(this, finishReceiver, filter)
    }

    override fun onDestroy() {
        AppCrashHandler.isFeatureEnabled(this, "acs: BBTS destroyed")
        unregisterReceiver(finishReceiver)
        scope?.let {
            it.cancel(null)
        }
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A missing "_f_" flag defaults to true and the start is dropped, so a batch runs only
        // when the flag is stored as false.
        if (AppCrashHandler.getActiveTasker().getPrefs().getBoolean("_f_", true)) {
            stopSelfResult(startId)
        } else {
            // The scope is reused across start commands, so later batches run as siblings under
            // the same SupervisorJob.
            if (null == scope) {
                scope = CoroutineScope(
                    AppDispatchers.defaultContext + SupervisorJob())
            }
            scope?.launch {
                runBatchTasks(startId)
            }
        }

        return super.onStartCommand(intent, flags, startId)
    }

    companion object {
        @JvmField
        val handlerContext: Lazy<Any?> = lazy { DefaultValueSupplier(2).invoke() }

        internal suspend fun hideToastAndCloseWnd(srvc: BgBatchTaskerSrvc, idx: Int) {
            withContext(AppDispatchers.mainContext) {
                StopServiceTask(idx, srvc).runShowUpdate()
            }
            AutoAccessSrvc.isResultSuccess(srvc)
            AutoAccessSrvc.setCmd(1, srvc, true)
            AutoAccessSrvc.setPackage2(srvc, null)

            // This is read only to put the window's state into the message below.
            val cur2 = AppUtils3.lock.isActive(srvc, ComponentName(srvc, BgAutoAccessPipWnd::class.java))
            AppCrashHandler.isFeatureEnabled(srvc,
                "acs.Toast: request to hide, cur is ${if (cur2) "show" else "hide"}")

            // Removing before posting leaves a single pending placeholder callback, due one second
            // later.
            TaskQueue2.DEFAULT_INSTANCE.removeCallbacks2(BgAutoAccessPipWnd.placeholder)
            TaskQueue2.DEFAULT_INSTANCE.postDelayed2(BgAutoAccessPipWnd.placeholder, 1000L)

            // A service context needs NEW_TASK to start an activity; CLEAR_TOP brings an existing
            // BgBatchTaskerWnd to the top to receive the close action.
            val intent = Intent(srvc, BgBatchTaskerWnd::class.java).apply {
                action = "com.lorsaza.gphone.acc.acs.BgBatchTaskerWnd.ActionCloseWnd"
                addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK or
                            Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
            srvc.startActivity(intent)
        }

        /**
         * The app info screen of the package is opened by BgBatchTaskerWnd, where the accessibility
         * service then runs the stored command.
         */
        fun openAppInfo(srvc: BgBatchTaskerSrvc, pkgName: String) {
            val intent = Intent(srvc, BgBatchTaskerWnd::class.java).apply {
                action = "com.lorsaza.gphone.acc.acs.BgBatchTaskerWnd.ActionOpenAppInfo"
                putExtra("pkg", pkgName)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
            srvc.startActivity(intent)
        }

        @JvmStatic
        suspend fun handleApp(
            srvc: BgBatchTaskerSrvc,
            idx: Int,
            total: Int,
            info: CacheEntryRecord
        ): Pair<Boolean, Boolean> {
            AppCrashHandler.isFeatureEnabled(srvc,
                            "acs: BBTS handle app [${info.cacheKey}], ${idx}/${total}")
            val pkgName = info.cacheKey
            // Falls back to the package name when the app info is missing, has no label, or the
            // lookup throws.
            val pkgLabel = try {
                val pm = PackageUtils.getPackageManager(srvc)
                val appInfo = PackageUtils.getApplicationInfoSafe(pm, pkgName, PackageUtils.highBitFlag)
                appInfo?.loadLabel(pm)?.toString()?: pkgName
            } catch (e: Throwable) {
                pkgName
            }
            withContext(AppDispatchers.mainContext) {
                PipToastCoroutine(srvc, idx, total, pkgLabel, null, 0).run()
            }

            // The package and command 2 are set before the app info screen is opened below.
            AutoAccessSrvc.setPackage2(srvc, pkgName)
            AutoAccessSrvc.setCmd(2, srvc, true)
            srvc.sendAppBroadcast("com.lorsaza.gphone.acc.acs.BgBatchTaskerSrvc.ActionAppStart2", pkgName)
            // size takes the start time here and fetchedAt the finish time below, so their
            // difference is how long this app took.
            info.size = System.currentTimeMillis()
            withContext(AppDispatchers.mainContext) {
                openAppInfo(srvc, pkgName)
            }
            // resumed by finishReceiver
            val (error, reboot) = suspendCoroutine<Pair<String, Boolean>> { cont ->
                srvc.pendingTask = cont
            }

            info.error = error
            info.fetchedAt = System.currentTimeMillis()
            val prefs = AppCrashHandler.getActiveTasker().getPrefs()
            val ed = PreferenceEditor(prefs)
            // The record is stored as JSON under its package name, and commit runs before the
            // finish broadcast goes out.
            ed.putString(info.cacheKey, info.toJson().toString())
            ed.commit()

            srvc.sendAppBroadcast("com.lorsaza.gphone.acc.acs.BgBatchTaskerSrvc.ActionAppFinished2", pkgName)

            // The first value is true when the error text is empty, and the second passes the
            // reboot flag on as received.
            return Pair(error.isEmpty(), reboot)
        }
    }
}
