package unnamed

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.PowerManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.MutableLiveData
import com.google.android.libraries.ads.mobile.sdk.appopen.AppOpenAd
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Shared loading, caching, and showing logic for app open ad managers. Concrete subclasses supply
 * the ad unit id, the show interval and any provider-side eligibility check.
 */
abstract class AppOpenAdManager {

    @JvmField val scope = GlobalScope

    @JvmField
    var ad: AppOpenAd? = null
    var isLoading = false
    @JvmField
    var loadTime: Long = 0
    @JvmField
    var requestTime: Long = 0
    var lastFailTime: Long = 0
    @JvmField
    var isShowing = false
    @JvmField var enabled = true
    @JvmField val showingState = MutableLiveData<Boolean?>()
    /** When the app last went to the background (0 while it is in front). */
    @JvmField
    var lastShowTime: Long = 0

    init {
        AdSdkInitializer.ensureInitialized()
    }

    fun isShowingNow(): Boolean {
        return showingState.value ?: false
    }

    /** Provider-side eligibility (IAP / audience target / etc.). Consent is checked separately. */
    abstract fun isEligible(context: ContextWrapper): Boolean

    /** Ad unit ID for this app open ad placement. */
    abstract val adUnitId: String

    /** Minimum time between two shown ads. */
    abstract val cacheInterval: Long

    /** A loaded ad exists and is younger than 4 hours. */
    fun isAdAvailable(): Boolean {
        // 14400000 ms = 4 h × 3600 s × 1000. An ad loaded more than 4 hours ago counts as
        // unavailable even though it is still held.
        return ad != null && loadTime > System.currentTimeMillis() - 14400000L
    }

    /**
     * Cooldown after the last shown ad: false while less than [cacheInterval] has passed since it.
     */
    fun isIntervalElapsed(activity: Activity): Boolean {
        // "lst" is the last show time written by tryShowAd.
        val elapsed = System.currentTimeMillis() - DefaultPool.pool.getOrCreateEntry(OPS).getLong("lst")
        val interval = cacheInterval
        // Negative elapsed time (clock set back) counts as elapsed. Example: interval 3600000,
        // elapsed 1800000 gives false.
        val recently = 0L <= elapsed && elapsed < interval
        return !recently
    }

    /** Safe to show right now. Subclass call sites add their own consent gating. */
    fun canShow(activity: Activity): Boolean =
        isAdAvailable() && isEligible(activity) && isIntervalElapsed(activity)

    /** No-op by default; subclasses may override. */
    open fun onForeground(activity: Activity) {}

    /** Loads an app open ad if needed and returns whether one is ready; false on any error. */
    suspend fun loadAd(): Boolean {
        return try {
            // Suspends until the callback resumes it. Outside the main process it answers false
            // without loading.
            suspendCancellableCoroutine { cont ->
                val callback = object : AdLoadCallback {
                    override fun onResult(loaded: Boolean) {
                        cont.resume(loaded)
                    }
                }
                if (!AppContextProvider.getApp().isMainProcess) {
                    callback.onResult(false)
                } else {
                    loadIfNeeded(callback)
                }
            }
        } catch (e: Exception) {
            // Any exception while loading or resuming yields false instead of propagating.
            false
        }
    }

    /** Load an app open ad if one isn't already cached; [callback] gets whether an ad is or will be ready. */
    fun loadIfNeeded(callback: AdLoadCallback) {
        val app = AppContextProvider.getApp()
        // eligibility
        if (!isEligible(app)) {
            callback.onResult(false)
            return
        }
        // consent gate
        if (!ConsentHelper.isConsentObtained()) {
            callback.onResult(false)
            return
        }
        // in-flight: a request is already running
        if (isLoading) {
            callback.onResult(false)
            return
        }
        // a request was already issued
        if (requestTime != 0L) {
            callback.onResult(false)
            return
        }
        // an ad is currently on screen
        if (isShowingNow()) {
            callback.onResult(false)
            return
        }
        // already cached and still fresh; avoid redundant network request
        if (isAdAvailable()) {
            // A fresh cached ad answers true with no network request.
            callback.onResult(true)
            return
        }
        // The load itself runs on the UI thread, which reports to the callback.
        UiThread.post(AppOpenAdLoadTask(app, callback, this))
    }

    companion object {
        private const val OPS = "admob_open_ads"

        @JvmStatic
        fun tryShowAd(manager: AppOpenAdManager, activity: Activity) : Boolean {
            if (AppContextProvider.getApp().isMainProcess &&
                !manager.isShowingNow() &&
                !FragmentWndActivity.IsWndInvalid(activity) &&
                manager.canShow(activity))
            {
                try {
                    val current = manager.ad
                    if (current != null) {
                        // Needs at least one foreground window; otherwise the activity's lifecycle
                        // state is reported and false is returned.
                        if (AppContextProvider.getApp().foregroundWindowCount > 0) {
                            val powerManager = activity.getSystemService(Context.POWER_SERVICE) as PowerManager?
                            val isInteractive = if (powerManager != null) {
                                // If isInteractive throws, the screen counts as off.
                                try { powerManager.isInteractive } catch (e: Throwable) { false }
                            } else {
                                false
                            }
                            val isScreenOff = !isInteractive
                            val isKeyguardLocked = MiscHelpers.isKeyguardLocked2(activity)
                            // only show while the screen is on and the keyguard is not showing
                            if (isInteractive && !isKeyguardLocked) {
                                current.setAdEventCallback(AppOpenAdCallback(activity, manager, current))
                                // Null is read as "not showing" by isShowingNow.
                                manager.showingState.value = null
                                current.show(activity)
                                // The shown ad is consumed, so isAdAvailable is false until a new
                                // load.
                                manager.ad = null
                                manager.loadTime = 0
                                val editor = PreferenceEditor(DefaultPool.pool.getOrCreateEntry(OPS))
                                // This timestamp starts the cacheInterval cooldown checked by
                                // isIntervalElapsed.
                                editor.putLong(System.currentTimeMillis(), "lst")
                                editor.commitAsync(true)
                                return true
                            }
                            val info = "check why show the app open ad when the screen is off ($isScreenOff) or keyguard showing ($isKeyguardLocked)"
                            AppContextProvider.reportError(info, Exception(info))
                            return false
                        }

                        var errInfo = "check why show the app open ad when no foreground window number"
                        if (activity is LifecycleOwner) {
                            val clsName = activity.javaClass.simpleName
                            // If the lifecycle is not a LifecycleRegistry, the cast throws, the
                            // catch below swallows it, and false is returned.
                            val state = (activity.lifecycle as LifecycleRegistry).currentState
                            errInfo = errInfo + ", $clsName lifecycle state is $state"
                        }
                        AppContextProvider.reportError(errInfo, Exception(errInfo))
                    }
                } catch (e: Throwable) {
                }
            }
            return false
        }
    }
}
