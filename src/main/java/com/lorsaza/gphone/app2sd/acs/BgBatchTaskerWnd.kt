/*
 * Opens another app's info page on request, and closes its own window on request. onCreate and
 * onNewIntent both reset _openCount and pass the intent to handleIntent, which waits and then
 * posts BgBatchTaskerWndDirectOpenAppInfoEvt on SafeEventBus. While the window is subscribed,
 * onEvent takes that event ahead of the AppInfoFallbackReceiver registered at priority -100.
 * openAppInfo then reposts the event every 500 ms until the counter reaches 9 and calls the
 * fallback directly.
 */
package com.lorsaza.gphone.app2sd.acs

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.lorsaza.gphone.app2sd.R
import de.greenrobot.event.EventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.NoAdsActivity
import unnamed.AppInfoFallbackReceiver
import unnamed.AppLogger
import unnamed.BgBatchTaskerWndDirectOpenAppInfoEvt
import unnamed.DeviceCompatUtils
import unnamed.ErrorReporter
import unnamed.LifecycleEventBusRegistrar
import unnamed.LifecycleLauncher
import unnamed.NetworkUtils
import unnamed.SafeEventBus

class BgBatchTaskerWnd : NoAdsActivity() {
    /**
     * Counts reposts made by openAppInfo. It is reset to 0 in onCreate, onNewIntent and onDestroy.
     */
    var _openCount = INITIAL_COUNT

    override fun onCreate(state: Bundle?) {
        super.onCreate(state)
        setContentView(R.layout.activity_bg_batch_tasker)
        val view: View = requireView(R.id.navigationBarBackground)
        ShowTransparentNavigationBar(view, view)
        LifecycleEventBusRegistrar(SafeEventBus.instance, this, this)
        _openCount = 0
        if (intent != null) {
            LifecycleLauncher.launch(this) {
                // Passing isCreate as true selects the shorter wait in handleIntent.
                handleIntent(this@BgBatchTaskerWnd, intent, true)
            }
        }
    }

    override fun onDestroy() {
        _openCount = 0
        super.onDestroy()
    }

    fun onEvent(evt: BgBatchTaskerWndDirectOpenAppInfoEvt) {
        // stop the event from reaching the lower-priority fallback receiver
        SafeEventBus.instance.cancelEventDelivery(evt)
        val pkg = evt.mPkg
        AppLogger.log(NetworkUtils.getInstance(), "acs: higher receiver receives BgBatchTaskerWndDirectOpenAppInfoEvt for $pkg")
        openAppInfo(pkg)
    }

    fun openAppInfo(pkg: String) {
        // Starting from 0, nine calls increment and repost (counts 0 to 8), and the tenth call
        // sees 9 and uses the fallback. The count is not incremented in this branch, so later
        // calls keep taking it until a reset.
        if (_openCount % 10 == 9) {
            AppInfoFallbackReceiver.openAppInfo(pkg)
        } else {
            ++_openCount
            lifecycleScope.launch {
                delay(500)
                // While this window is still subscribed, the repost comes back to onEvent, and
                // that forms the retry loop.
                SafeEventBus.instance.post(BgBatchTaskerWndDirectOpenAppInfoEvt(pkg))
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        _openCount = 0
        LifecycleLauncher.launch(this) {
            handleIntent(this@BgBatchTaskerWnd, intent, false)
        }
    }

    companion object {
        const val INITIAL_COUNT = 0

        /**
         * Runs once when the class is first loaded. A failure to register is only reported and is
         * not rethrown.
         */
        init {
            val fallback = AppInfoFallbackReceiver()
            val bus: EventBus = SafeEventBus.instance
            if (!bus.isRegistered(fallback)) {
                try {
                    // low priority, so higher receivers get the event first
                    bus.register(fallback, -100)
                } catch (e: Throwable) {
                    ErrorReporter.report(NetworkUtils.getInstance(), "blEventBus.register", e, false)
                }
            }
        }

        @JvmStatic
        suspend fun handleIntent(wnd: BgBatchTaskerWnd, intent: Intent, isCreate: Boolean) {
            // An intent with no action or an unknown action does nothing.
            val action = intent.action ?: return
            if (action == "com.lorsaza.gphone.acc.acs.BgBatchTaskerWnd.ActionOpenAppInfo") {
                val pkg = intent.getStringExtra("pkg")
                // A missing or empty pkg extra posts nothing.
                if (pkg.isNullOrEmpty()) {
                    return
                }
                withContext(Dispatchers.Default) {
                    // For example, a first create on Android 12 or later waits 3000 ms, and a new
                    // intent on an older version waits 300 ms.
                    delay(
                        if (DeviceCompatUtils.isAndroid12OrLater()) {
                            if (isCreate) 3000L else 3500L
                        } else {
                            if (isCreate) 200L else 300L
                        }
                    )
                    SafeEventBus.instance.post(BgBatchTaskerWndDirectOpenAppInfoEvt(pkg))
                }
            } else if (action == "com.lorsaza.gphone.acc.acs.BgBatchTaskerWnd.ActionCloseWnd") {
                delay(500L)
                // Closes the window after the pause and also removes its task from recents.
                wnd.finishAndRemoveTask()
            } else {
                return
            }
        }
    }
}
